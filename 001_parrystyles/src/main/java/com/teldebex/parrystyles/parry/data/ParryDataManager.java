/*
 * Keeps each player's parry data in a static concurrent map keyed by UUID, and creates a ParryData
 * lazily on the first get. It also moves the chosen style to and from the player's CUSTOM_DATA
 * component under the "style" key. saveStyle writes the current style, hasStyle checks whether a
 * saved style exists, and loadStyle reads the saved style back into the same map entry that get
 * returns. Nothing in this class removes map entries.
 */
package com.teldebex.parrystyles.parry.data;

import com.teldebex.parrystyles.parry.ParryStyle;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.component.CustomData;

public final class ParryDataManager {

    private static final Map<UUID, IParryData> PLAYER_DATA = new ConcurrentHashMap<>();

    private static final String STYLE_KEY = "style";

    private ParryDataManager() {
    }

    public static IParryData get(ServerPlayer player) {

        if (player == null) {
            return null;
        }

        UUID uuid = player.getUUID();

        // computeIfAbsent returns the existing instance or stores a new default one atomically, so
        // two callers for the same UUID share one object.
        return PLAYER_DATA.computeIfAbsent(
                uuid,
                ignored -> new ParryData()
        );
    }

    public static void saveStyle(ServerPlayer player) {

        if (player == null) {
            return;
        }

        IParryData data = get(player);

        if (data == null) {
            return;
        }

        // Replaces the whole CUSTOM_DATA component with a tag that holds only the style key, so
        // any other custom data already on the player is overwritten.
        player.setComponent(
                DataComponents.CUSTOM_DATA,
                CustomData.of(
                        styleTag(data.getStyle())
                )
        );
    }

    public static boolean hasStyle(ServerPlayer player) {

        if (player == null) {
            return false;
        }

        CustomData customData =
                player.get(
                        DataComponents.CUSTOM_DATA
                );

        if (customData == null) {
            return false;
        }

        // copyTag hands back a copy, so reading it here leaves the component itself untouched.
        CompoundTag tag =
                customData.copyTag();

        return tag != null
                && tag.contains(
                STYLE_KEY
        );
    }

    public static void loadStyle(ServerPlayer player) {

        if (player == null) {
            return;
        }

        CustomData customData =
                player.get(
                        DataComponents.CUSTOM_DATA
                );

        if (customData == null) {
            return;
        }

        CompoundTag tag =
                customData.copyTag();

        if (tag == null
                || !tag.contains(
                STYLE_KEY
        )) {
            return;
        }

        // A missing or non-string value gives "" through orElse; whatever fromName returns for
        // that goes through setStyle, which turns null into STREET_FIGHTER.
        ParryStyle style =
                ParryStyle.fromName(
                        tag.getString(
                                STYLE_KEY
                        ).orElse("")
                );

        IParryData data =
                get(
                        player
                );

        if (data != null) {
            data.setStyle(
                    style
            );
        }
    }

    private static CompoundTag styleTag(ParryStyle style) {

        CompoundTag tag =
                new CompoundTag();

        // A null style leaves the tag empty, so hasStyle would report false afterwards.
        if (style != null) {
            tag.putString(
                    STYLE_KEY,
                    style.getCommandName()
            );
        }

        return tag;
    }
}

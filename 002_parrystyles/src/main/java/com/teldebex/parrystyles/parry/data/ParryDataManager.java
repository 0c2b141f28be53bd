/*
 * Static registry that maps each player's UUID to an IParryData and creates a ParryData on first
 * access. It persists only the chosen style, on the player under the component key
 * class_9334.field_49628. saveStyle writes a tag holding the style's command name under "style";
 * loadStyle reads it back through ParryStyle.fromName. Counters and flags are not saved. After
 * remove or clear, the player's next get starts from defaults, and only a loadStyle call brings
 * back the stored style.
 */
package com.teldebex.parrystyles.parry.data;

import com.teldebex.parrystyles.parry.ParryStyle;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public final class ParryDataManager {

    /**
     * ConcurrentHashMap makes computeIfAbsent atomic, so concurrent first calls to get for one
     * UUID end up sharing one ParryData.
     */
    private static final Map<UUID, IParryData> PLAYER_DATA = new ConcurrentHashMap<>();
    private static final String STYLE_KEY = "style";

    private ParryDataManager() {
    }

    public static IParryData get(class_3222 player) {
        if (player == null) {
            return null;
        }

        UUID uuid = player.method_5667();
        // Because data is created lazily, get returns null only for a null player. has, by
        // contrast, never creates an entry.
        return PLAYER_DATA.computeIfAbsent(uuid, ignored -> new ParryData());
    }

    public static boolean has(class_3222 player) {
        if (player == null) {
            return false;
        }

        return PLAYER_DATA.containsKey(player.method_5667());
    }

    public static void remove(class_3222 player) {
        if (player == null) {
            return;
        }

        PLAYER_DATA.remove(player.method_5667());
    }

    public static void clear() {
        PLAYER_DATA.clear();
    }

    public static void saveStyle(class_3222 player) {
        if (player == null) {
            return;
        }

        // Uses get, so saving a player with no entry first creates default data and writes
        // STREET_FIGHTER.
        IParryData data = get(player);
        if (data == null) {
            return;
        }

        player.method_66653(
                class_9334.field_49628,
                class_9279.method_57456(styleTag(data.getStyle()))
        );
    }

    public static void loadStyle(class_3222 player) {
        if (player == null) {
            return;
        }

        class_9279 customData = player.method_58694(class_9334.field_49628);
        if (customData == null) {
            return;
        }

        class_2487 tag = customData.method_57461();
        // A missing component, tag or key leaves the current style as it is rather than resetting
        // it.
        if (tag == null || !tag.method_10545(STYLE_KEY)) {
            return;
        }

        // The read value is Optional-like. Whatever fromName returns goes to setStyle, which turns
        // null into STREET_FIGHTER.
        ParryStyle style = ParryStyle.fromName(tag.method_10558(STYLE_KEY).orElse(""));

        IParryData data = get(player);
        if (data != null) {
            data.setStyle(style);
        }
    }

    private static class_2487 styleTag(ParryStyle style) {
        class_2487 tag = new class_2487();

        // A null style yields a tag without the key, which loadStyle later skips.
        if (style != null) {
            tag.method_10582(STYLE_KEY, style.getCommandName());
        }

        return tag;
    }
}

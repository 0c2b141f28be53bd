/*
 * Keeps three server-wide parry settings (an enabled flag, a default style and a blocked-styles
 * flag) in one compound tag in the server's command storage. Each getter reads that tag and falls
 * back to a fixed value when the server is null or the key is absent. Each setter reads the whole
 * tag, changes one key and writes the tag back, so the other keys keep their values. No copy is
 * held in memory, so every call goes to the storage.
 */
package com.teldebex.parrystyles.server;

import com.teldebex.parrystyles.parry.ParryStyle;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;

public final class ParryServerSettingsManager {

    // Settings are kept in the server's command storage under this id
    private static final Identifier DATA_ID = Identifier.fromNamespaceAndPath("parrystyles", "server_settings");

    private static final String ENABLED_KEY = "enabled";
    private static final String DEFAULT_STYLE_KEY = "default_style";
    private static final String BLOCKED_STYLES_KEY = "blocked_styles";

    private ParryServerSettingsManager() {
    }

    public static boolean isEnabled(MinecraftServer server) {
        if (server == null) {
            return false;
        }
        return getTag(server).getBoolean(ENABLED_KEY).orElse(false);
    }

    public static void setEnabled(MinecraftServer server, boolean enabled) {
        if (server == null) {
            return;
        }
        CompoundTag tag = getTag(server);
        tag.putBoolean(ENABLED_KEY, enabled);
        // Writing the tag back under DATA_ID stores the change, and the other two setters repeat
        // this read, change and write order.
        server.getCommandStorage().set(DATA_ID, tag);
    }

    public static ParryStyle getDefaultStyle(MinecraftServer server) {
        if (server == null) {
            return ParryStyle.STREET_FIGHTER;
        }
        // A missing key reads as empty, and any name that fromNameStrict rejects with null falls
        // back to STREET_FIGHTER, the same style returned when there is no server.
        String raw = getTag(server).getString(DEFAULT_STYLE_KEY).orElse("");
        ParryStyle parsed = ParryStyle.fromNameStrict(raw);
        return parsed != null ? parsed : ParryStyle.STREET_FIGHTER;
    }

    public static void setDefaultStyle(MinecraftServer server, ParryStyle style) {
        if (server == null || style == null) {
            return;
        }
        CompoundTag tag = getTag(server);
        // The command name is what gets stored, so getDefaultStyle must parse that same form
        // through fromNameStrict.
        tag.putString(DEFAULT_STYLE_KEY, style.getCommandName());
        server.getCommandStorage().set(DATA_ID, tag);
    }

    public static boolean isBlockedStyles(MinecraftServer server) {
        if (server == null) {
            return false;
        }
        return getTag(server).getBoolean(BLOCKED_STYLES_KEY).orElse(false);
    }

    public static void setBlockedStyles(MinecraftServer server, boolean blocked) {
        if (server == null) {
            return;
        }
        CompoundTag tag = getTag(server);
        tag.putBoolean(BLOCKED_STYLES_KEY, blocked);
        server.getCommandStorage().set(DATA_ID, tag);
    }

    private static CompoundTag getTag(MinecraftServer server) {
        return server.getCommandStorage().get(DATA_ID);
    }
}

/*
 * Lists the server-toggleable parry style functions, each with a display name and a command name;
 * the command name is also the key ParryFunctionManager stores its flag under.
 */
package com.teldebex.parrystyles.parry.function;

import java.util.Locale;

/**
 * Toggleable parry style functions controlled by the server.
 */
public enum ParryStyleFunction {
    HITSTOPS("Hitstops", "hitstops");

    private final String displayName;
    private final String commandName;

    ParryStyleFunction(String displayName, String commandName) {
        this.displayName = displayName;
        this.commandName = commandName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getCommandName() {
        return commandName;
    }

    public String getSerializedName() {
        return name().toLowerCase(Locale.ROOT);
    }

    /**
     * Matching ignores case and accepts the command name, the constant name or the display name,
     * so "HITSTOPS", "hitstops" and "Hitstops" all give HITSTOPS; null or unmatched text returns
     * null.
     */
    public static ParryStyleFunction fromName(String name) {
        if (name == null) {
            return null;
        }
        for (ParryStyleFunction function : values()) {
            if (function.commandName.equalsIgnoreCase(name)
                || function.name().equalsIgnoreCase(name)
                || function.displayName.equalsIgnoreCase(name)) {
                return function;
            }
        }
        return null;
    }
}

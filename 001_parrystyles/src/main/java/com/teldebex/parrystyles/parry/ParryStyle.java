/*
 * Lists the selectable parry styles, each with a numeric id sent over the network, a display name
 * and a command name. Lookups by id or by name fall back to STREET_FIGHTER when nothing matches,
 * and next and previous cycle in declaration order.
 */
package com.teldebex.parrystyles.parry;

import java.util.Locale;

public enum ParryStyle {

    STREET_FIGHTER(0, "Street Fighter", "street_fighter"),
    ULTRAKILL(1, "Ultrakill", "ultrakill");

    private final int id;
    private final String displayName;
    private final String commandName;

    ParryStyle(int id, String displayName, String commandName) {
        this.id = id;
        this.displayName = displayName;
        this.commandName = commandName;
    }

    public int getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getCommandName() {
        return commandName;
    }

    /**
     * Linear scan over values(); an unknown id such as 9 yields STREET_FIGHTER rather than null.
     */
    public static ParryStyle fromId(int id) {

        for (ParryStyle style : values()) {
            if (style.id == id) {
                return style;
            }
        }

        return STREET_FIGHTER;
    }

    /**
     * Resolves a style by command name, enum name or display name.
     */
    public static ParryStyle fromName(String name) {

        if (name == null) {
            return STREET_FIGHTER;
        }

        for (ParryStyle style : values()) {

            // Compares case-insensitively against all three names, so "ultrakill", "ULTRAKILL" and
            // "Ultrakill" all resolve to ULTRAKILL; the first matching constant wins.
            if (style.commandName.equalsIgnoreCase(name)
                    || style.name().equalsIgnoreCase(name)
                    || style.displayName.equalsIgnoreCase(name)) {

                return style;
            }
        }

        return STREET_FIGHTER;
    }

    /**
     * Cycle helpers.
     */
    public ParryStyle next() {

        // Uses the ordinal, not the id, and wraps around: ULTRAKILL has ordinal 1, so next is 2,
        // which equals values().length and returns STREET_FIGHTER.
        int next = ordinal() + 1;

        if (next >= values().length) {
            next = 0;
        }

        return values()[next];
    }

    public ParryStyle previous() {

        int previous = ordinal() - 1;

        if (previous < 0) {
            previous = values().length - 1;
        }

        return values()[previous];
    }

    public String getSerializedName() {
        return commandName.toLowerCase(Locale.ROOT);
    }
}

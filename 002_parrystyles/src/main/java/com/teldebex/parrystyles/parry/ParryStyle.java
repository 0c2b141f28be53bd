/*
 * Lists the four selectable parry styles, each with a numeric id, a display name and a command
 * name. It converts ids or text to a style, falling back to STREET_FIGHTER, and cycles forward and
 * back in declaration order.
 */
package com.teldebex.parrystyles.parry;

import java.util.Locale;

public enum ParryStyle {

    STREET_FIGHTER(0, "Street Fighter", "street_fighter"),
    ULTRAKILL(1, "Ultrakill", "ultrakill"),
    DMC(2, "DMC", "dmc"),
    JOKE(3, "Joke", "joke");

    private final int id;
    private final String displayName;
    private final String commandName;

    ParryStyle(int id, String displayName, String commandName) {
        this.id = id;
        this.displayName = displayName;
        this.commandName = commandName;
    }

    public int getId() {
        return this.id;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getCommandName() {
        return this.commandName;
    }

    /**
     * All command names are already lower case, so this returns the command name unchanged, e.g.
     * "street_fighter".
     */
    public String getSerializedName() {
        return this.commandName.toLowerCase(Locale.ROOT);
    }

    /**
     * Scans for a matching id; each constant's id equals its ordinal, and an unknown id such as 7
     * gives STREET_FIGHTER.
     */
    public static ParryStyle fromId(int id) {
        for (ParryStyle style : values()) {
            if (style.id == id) {
                return style;
            }
        }

        return STREET_FIGHTER;
    }

    public static ParryStyle fromName(String name) {
        ParryStyle style = fromNameStrict(name);

        return style == null ? STREET_FIGHTER : style;
    }

    /**
     * Matches as fromName does, but null or no match gives null instead of STREET_FIGHTER.
     */
    public static ParryStyle fromNameStrict(String name) {
        if (name == null) {
            return null;
        }
        for (ParryStyle style : values()) {
            // Any of the three spellings matches with case ignored: "street fighter",
            // "STREET_FIGHTER" and "street_fighter" all give STREET_FIGHTER.
            if (style.commandName.equalsIgnoreCase(name)
                    || style.name().equalsIgnoreCase(name)
                    || style.displayName.equalsIgnoreCase(name)) {
                return style;
            }
        }
        return null;
    }

    /**
     * Wraps around: JOKE.next() is STREET_FIGHTER and STREET_FIGHTER.previous() is JOKE.
     */
    public ParryStyle next() {
        // Cycles by ordinal, not by id, e.g. ULTRAKILL (1) steps to DMC (2).
        int next = this.ordinal() + 1;

        if (next >= values().length) {
            next = 0;
        }

        return values()[next];
    }

    public ParryStyle previous() {
        int previous = this.ordinal() - 1;

        if (previous < 0) {
            previous = values().length - 1;
        }

        return values()[previous];
    }
}

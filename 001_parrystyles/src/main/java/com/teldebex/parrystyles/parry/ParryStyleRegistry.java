/*
 * Holds one IParryStyle instance per ParryStyle in an EnumMap. The map is filled once in the
 * static initializer and keyed by each instance's own getStyle().
 */
package com.teldebex.parrystyles.parry;

import com.teldebex.parrystyles.parry.style.StreetFighterParry;
import com.teldebex.parrystyles.parry.style.UltrakillParry;

import java.util.EnumMap;
import java.util.Map;

public final class ParryStyleRegistry {

    private static final Map<ParryStyle, IParryStyle> STYLES =
            new EnumMap<>(ParryStyle.class);

    static {
        register(new StreetFighterParry());
        register(new UltrakillParry());
    }

    private ParryStyleRegistry() {}

    private static void register(IParryStyle style) {
        STYLES.put(style.getStyle(), style);
    }

    public static IParryStyle get(ParryStyle style) {

        // A null style maps to the STREET_FIGHTER instance; a style with no registered instance
        // gets null from the map.
        if (style == null) {
            return STYLES.get(ParryStyle.STREET_FIGHTER);
        }

        return STYLES.get(style);
    }
}

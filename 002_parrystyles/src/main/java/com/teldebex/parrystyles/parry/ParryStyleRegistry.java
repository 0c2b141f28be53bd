/*
 * Maps each ParryStyle to one shared style object in an EnumMap filled once at class load and
 * keyed by each object's own getStyle(). Lookups fall back to the STREET_FIGHTER entry.
 */
package com.teldebex.parrystyles.parry;

import com.teldebex.parrystyles.parry.style.StreetFighterParry;
import com.teldebex.parrystyles.parry.style.UltrakillParry;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;

public final class ParryStyleRegistry {

    private static final Map<ParryStyle, IParryStyle> STYLES = new EnumMap<>(ParryStyle.class);

    static {
        register(new StreetFighterParry());
        register(new UltrakillParry());
        register(new PlaceholderParryStyle(ParryStyle.DMC));
    }

    private ParryStyleRegistry() {
    }

    private static void register(IParryStyle style) {
        if (style == null) {
            return;
        }

        STYLES.put(style.getStyle(), style);
    }

    /**
     * Only three keys are registered, so both null and JOKE return the StreetFighterParry entry.
     */
    public static IParryStyle get(ParryStyle style) {
        if (style == null) {
            return STYLES.get(ParryStyle.STREET_FIGHTER);
        }

        IParryStyle parryStyle = STYLES.get(style);

        if (parryStyle == null) {
            return STYLES.get(ParryStyle.STREET_FIGHTER);
        }

        return parryStyle;
    }

    /**
     * Overrides only getStyle and an empty openParryWindow, so it inherits the base defaults and
     * never parries.
     */
    private static final class PlaceholderParryStyle extends AbstractParryStyle {

        private final ParryStyle style;

        private PlaceholderParryStyle(ParryStyle style) {
            this.style = style;
        }

        @Override
        public ParryStyle getStyle() {
            return this.style;
        }

        @Override
        public void openParryWindow(ServerPlayer player) {
        }
    }
}

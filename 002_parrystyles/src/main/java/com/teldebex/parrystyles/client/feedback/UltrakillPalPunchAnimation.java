/*
 * Entry point for the optional parry punch animation. It holds the controller and animation ids,
 * and it calls register or confirmParry on the compat class only when the animation library mod is
 * loaded. The compat class is found by name at call time, so this class links no library type
 * itself. Any reflective failure is logged and swallowed, and the game goes on without the
 * animation.
 */
package com.teldebex.parrystyles.client.feedback;

import com.teldebex.parrystyles.ParryStyles;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class UltrakillPalPunchAnimation {
    public static final String PAL_MOD_ID = "player_animation_library";
    // Loaded by reflection so that no PAL class is touched when PAL is not installed.
    private static final String COMPAT_CLASS =
            "com.teldebex.parrystyles.client.feedback.UltrakillPalPunchAnimationCompat";

    public static final class_2960 PARRY_CONTROLLER_ID =
            class_2960.method_60655(ParryStyles.MOD_ID, "parry_punch");
    public static final class_2960 PUNCH_LEFT_ANIM =
            class_2960.method_60655(ParryStyles.MOD_ID, "ultrakill_parry_hit_left");
    public static final class_2960 PUNCH_RIGHT_ANIM =
            class_2960.method_60655(ParryStyles.MOD_ID, "ultrakill_parry_hit_right");

    private static final Logger LOGGER = LoggerFactory.getLogger(ParryStyles.MOD_ID);

    private UltrakillPalPunchAnimation() {
    }

    public static boolean isPalLoaded() {
        return FabricLoader.getInstance().isModLoaded(PAL_MOD_ID);
    }

    public static void register() {
        if (!isPalLoaded()) return;
        try {
            // register must run before confirmParry. Otherwise the compat lookup finds no
            // controller under PARRY_CONTROLLER_ID and only logs a warning.
            Class.forName(COMPAT_CLASS).getMethod("register").invoke(null);
        } catch (ReflectiveOperationException exception) {
            LOGGER.error("UltrakillPalPunchAnimation: fallo al registrar PAL", exception);
        }
    }

    public static void confirmParry() {
        if (!isPalLoaded()) return;
        try {
            Class.forName(COMPAT_CLASS).getMethod("confirmParry").invoke(null);
        } catch (ReflectiveOperationException exception) {
            LOGGER.error("UltrakillPalPunchAnimation: fallo al disparar PAL", exception);
        }
    }
}

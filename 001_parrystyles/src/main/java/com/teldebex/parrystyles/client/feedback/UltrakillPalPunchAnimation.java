package com.teldebex.parrystyles.client.feedback;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entry point for the Player Animation Library punch animations.
 *
 * The compat class, which references PAL classes, is loaded by reflection
 * only when PAL is installed, so that no PAL class is loaded when it is missing.
 * The animation ids are Minecraft Identifiers and do not
 * touch PAL, so they are kept here.
 */
public final class UltrakillPalPunchAnimation {

    public static final String PAL_MOD_ID = "player_animation_library";

    private static final String COMPAT_CLASS =
        "com.teldebex.parrystyles.client.feedback.UltrakillPalPunchAnimationCompat";

    /** PAL controller for the parry punch. */
    public static final Identifier PARRY_CONTROLLER_ID =
        Identifier.fromNamespaceAndPath("parrystyles", "parry_punch");

    /** Animation played when the player parries with the left arm. */
    public static final Identifier PUNCH_LEFT_ANIM =
        Identifier.fromNamespaceAndPath("parrystyles", "ultrakill_parry_hit_left");

    /** Animation played when the player parries with the right arm. */
    public static final Identifier PUNCH_RIGHT_ANIM =
        Identifier.fromNamespaceAndPath("parrystyles", "ultrakill_parry_hit_right");

    private static final Logger LOGGER = LoggerFactory.getLogger("parrystyles");

    private UltrakillPalPunchAnimation() {}

    public static boolean isPalLoaded() {
        return FabricLoader.getInstance().isModLoaded(PAL_MOD_ID);
    }

    /**
     * Registers the controller factory with PAL. Call from
     * {@code ParryStylesClient.onInitializeClient()}; no-op if PAL is not
     * installed.
     */
    public static void register() {
        // Checking for the mod first keeps the compat class, and the PAL classes it references,
        // from being loaded when PAL is absent.
        if (!isPalLoaded()) return;

        try {
            // Going through reflection leaves this class with no direct reference to the compat
            // class.
            Class.forName(COMPAT_CLASS).getMethod("register").invoke(null);
        } catch (ReflectiveOperationException e) {
            // Failures are only logged, so client init continues without the punch.
            LOGGER.error("UltrakillPalPunchAnimation: fallo al registrar PAL", e);
        }
    }

    /**
     * Triggers the punch through PAL on the local player. No-op if PAL is missing.
     */
    public static void confirmParry() {
        if (!isPalLoaded()) return;
        try {
            // The compat class and method are looked up again on every call.
            Class.forName(COMPAT_CLASS).getMethod("confirmParry").invoke(null);
        } catch (ReflectiveOperationException e) {
            LOGGER.error("UltrakillPalPunchAnimation: fallo al disparar PAL", e);
        }
    }
}

package com.teldebex.parrystyles.client.feedback;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entry point para las animaciones de punch de Player Animation Library.
 *
 * La clase compat, que referencia clases de PAL, se carga por reflexión
 * solo cuando PAL está instalado, para no cargar clases de PAL si falta.
 * Los identificadores de animación son Identifiers de Minecraft y no
 * tocan PAL, así que se guardan aquí.
 */
public final class UltrakillPalPunchAnimation {

    public static final String PAL_MOD_ID = "player_animation_library";

    private static final String COMPAT_CLASS =
        "com.teldebex.parrystyles.client.feedback.UltrakillPalPunchAnimationCompat";

    /** Controlador PAL para el punch de parry. */
    public static final Identifier PARRY_CONTROLLER_ID =
        Identifier.fromNamespaceAndPath("parrystyles", "parry_punch");

    /** Animación reproducida cuando el jugador parrea con el brazo izquierdo. */
    public static final Identifier PUNCH_LEFT_ANIM =
        Identifier.fromNamespaceAndPath("parrystyles", "ultrakill_parry_hit_left");

    /** Animación reproducida cuando el jugador parrea con el brazo derecho. */
    public static final Identifier PUNCH_RIGHT_ANIM =
        Identifier.fromNamespaceAndPath("parrystyles", "ultrakill_parry_hit_right");

    private static final Logger LOGGER = LoggerFactory.getLogger("parrystyles");

    private UltrakillPalPunchAnimation() {}

    public static boolean isPalLoaded() {
        return FabricLoader.getInstance().isModLoaded(PAL_MOD_ID);
    }

    /**
     * Registra la fábrica de controladores en PAL. Llamar desde
     * {@code ParryStylesClient.onInitializeClient()}; no-op si PAL no
     * está instalado.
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
     * Dispara el punch via PAL sobre el player local. No-op si PAL falta.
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

/*
 * Does the library-specific part of the parry punch. register() adds a factory that gives each
 * avatar a controller under the shared controller id. confirmParry() finds that controller on the
 * local player and triggers the left or right punch. Every failure in confirmParry is logged or
 * silently returned from, never thrown, so a missing piece only costs the animation.
 */
package com.teldebex.parrystyles.client.feedback;

import com.teldebex.parrystyles.ParryStyles;
import com.zigythebird.playeranim.accessors.IAnimatedAvatar;
import com.zigythebird.playeranim.animation.PlayerAnimationController;
import com.zigythebird.playeranim.api.PlayerAnimationAccess;
import com.zigythebird.playeranim.api.PlayerAnimationFactory;
import com.zigythebird.playeranimcore.api.firstPerson.FirstPersonConfiguration;
import com.zigythebird.playeranimcore.api.firstPerson.FirstPersonMode;
import com.zigythebird.playeranimcore.enums.PlayState;

import net.minecraft.class_1306;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation with PAL types — loaded only if PAL is installed.
 */
public final class UltrakillPalPunchAnimationCompat {
    private static final Logger LOGGER = LoggerFactory.getLogger(ParryStyles.MOD_ID);

    private UltrakillPalPunchAnimationCompat() {
    }

    public static void register() {
        // The handler passed to the controller returns STOP whatever the state, so
        // triggerAnimation in confirmParry is the only place this controller is asked to play
        // anything.
        PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(
                UltrakillPalPunchAnimation.PARRY_CONTROLLER_ID,
                150,
                avatar -> {
                    PlayerAnimationController controller = new PlayerAnimationController(
                            avatar,
                            (c, state, setter) -> PlayState.STOP
                    );
                    // The first-person pass uses the third-person model, and PalModelFovCompat
                    // adjusts that model only during this pass.
                    controller.setFirstPersonMode(FirstPersonMode.THIRD_PERSON_MODEL);
                    controller.setFirstPersonConfiguration(
                            new FirstPersonConfiguration(false, true, false, true)
                    );
                    return controller;
                }
        );
        LOGGER.info("UltrakillPalPunchAnimation: controller registered (THIRD_PERSON_MODEL)");
    }

    public static void confirmParry() {
        class_746 player = class_310.method_1551().field_1724;
        // With no local player there is nothing to animate, and the method returns without
        // logging.
        if (player == null) return;
        // This check fails when the library's mixins did not apply to the player, so the layer
        // lookup is skipped rather than attempted on an unsupported type.
        if (!(player instanceof IAnimatedAvatar)) {
            LOGGER.warn("confirmParry: PAL mixins no activos");
            return;
        }
        var layer = PlayerAnimationAccess.getPlayerAnimationLayer(
                player, UltrakillPalPunchAnimation.PARRY_CONTROLLER_ID
        );

        // A null or differently typed layer means no controller exists under the shared id for
        // this player, for example when register() never ran.
        if (layer instanceof PlayerAnimationController controller) {
            // The animation (left or right) is chosen from the player's main arm.
            boolean punchIsLeft = player.method_6068() == class_1306.field_6183;
            class_2960 animationId = punchIsLeft
                    ? UltrakillPalPunchAnimation.PUNCH_LEFT_ANIM
                    : UltrakillPalPunchAnimation.PUNCH_RIGHT_ANIM;

            // A false result is only logged as a warning; no fallback to the other arm's animation
            // is tried.
            boolean ok = controller.triggerAnimation(animationId);
            if (ok) {
                LOGGER.info("confirmParry: PAL punch triggered {}", animationId);
            } else {
                LOGGER.warn("confirmParry: animacion {} no encontrada en PAL", animationId);
            }
        } else {
            LOGGER.warn("confirmParry: controlador PAL no encontrado");
        }
    }
}

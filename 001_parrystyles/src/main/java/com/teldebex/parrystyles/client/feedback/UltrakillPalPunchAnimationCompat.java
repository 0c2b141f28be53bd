/*
 * Holds the calls that use Player Animation Library types directly and is reached by reflection
 * from UltrakillPalPunchAnimation. register installs a factory, keyed by the shared parry
 * controller id with the value 150, that builds each player's controller. confirmParry finds that
 * controller on the local player and triggers a one-arm punch through it. register must have run
 * before confirmParry, or the lookup finds no controller of this kind.
 */
package com.teldebex.parrystyles.client.feedback;

import com.zigythebird.playeranim.accessors.IAnimatedAvatar;
import com.zigythebird.playeranim.animation.PlayerAnimationController;
import com.zigythebird.playeranim.api.PlayerAnimationAccess;
import com.zigythebird.playeranim.api.PlayerAnimationFactory;
import com.zigythebird.playeranimcore.animation.layered.IAnimation;
import com.zigythebird.playeranimcore.api.firstPerson.FirstPersonConfiguration;
import com.zigythebird.playeranimcore.api.firstPerson.FirstPersonMode;
import com.zigythebird.playeranimcore.enums.PlayState;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.HumanoidArm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The actual PAL punch implementation. This class is loaded by
 * reflection from {@link UltrakillPalPunchAnimation} when PAL is present.
 */
public final class UltrakillPalPunchAnimationCompat {

    private static final Logger LOGGER = LoggerFactory.getLogger("parrystyles");

    private UltrakillPalPunchAnimationCompat() {}

    /** Registers the controller factory. Client only. */
    public static void register() {
        PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(
            UltrakillPalPunchAnimation.PARRY_CONTROLLER_ID,
            150,
            player -> {
                // The state handler always returns PlayState.STOP, so this controller plays only
                // what triggerAnimation starts.
                PlayerAnimationController ctrl = new PlayerAnimationController(
                    player,
                    (c, state, setter) -> PlayState.STOP
                );
                // THIRD_PERSON_MODEL draws the player model itself in the first-person view.
                ctrl.setFirstPersonMode(FirstPersonMode.THIRD_PERSON_MODEL);
                ctrl.setFirstPersonConfiguration(new FirstPersonConfiguration(
                    false, true, false, true
                ));
                ctrl.setFirstPersonFollowsCamera(true);
                return ctrl;
            }
        );
        LOGGER.info("UltrakillPalPunchAnimation: controller registered (THIRD_PERSON_MODEL)");
    }

    /** Triggers the punch with the arm opposite the main arm. */
    public static void confirmParry() {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return;

        // If the player is not an IAnimatedAvatar, PAL's mixins did not apply and there is no
        // layer to query, so the method logs a warning and returns.
        if (!(player instanceof IAnimatedAvatar)) {
            LOGGER.warn("confirmParry: PAL mixins no activos");
            return;
        }

        IAnimation layer = PlayerAnimationAccess.getPlayerAnimationLayer(
            player,
            UltrakillPalPunchAnimation.PARRY_CONTROLLER_ID
        );
        // This instanceof check rejects both a null layer and a layer of some other type stored
        // under the same id.
        if (layer instanceof PlayerAnimationController ctrl) {
            // The punch comes from the arm opposite the main arm
            boolean punchIsLeft = player.getMainArm() == HumanoidArm.RIGHT;
            Identifier animation = punchIsLeft
                ? UltrakillPalPunchAnimation.PUNCH_LEFT_ANIM
                : UltrakillPalPunchAnimation.PUNCH_RIGHT_ANIM;
            // A false result means the controller did not start that animation. Failures are only
            // logged and never thrown back to the reflective caller.
            boolean ok = ctrl.triggerAnimation(animation);
            if (ok) {
                LOGGER.info("confirmParry: PAL punch triggered {}", animation);
            } else {
                LOGGER.warn("confirmParry: animacion {} no encontrada en PAL", animation);
            }
        } else {
            LOGGER.warn("confirmParry: controlador PAL no encontrado");
        }
    }
}

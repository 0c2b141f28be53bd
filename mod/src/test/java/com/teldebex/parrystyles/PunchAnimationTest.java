/*
 * Starts a session with the player animation library loaded, makes an Ultrakill parry at an FOV of
 * 90, and then reads the local player's parry animation controller and the last frame.
 */
package com.teldebex.parrystyles;

import com.teldebex.parrystyles.client.feedback.UltrakillPalPunchAnimation;
import com.zigythebird.playeranim.accessors.IAnimatedAvatar;
import com.zigythebird.playeranim.animation.PlayerAnimationController;
import net.minecraft.client.main.GameSession;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** With the player animation library installed, an Ultrakill parry punches, and the first-person pass follows the world FOV. */
class PunchAnimationTest {
    private static final GameSession game = GameSession.start("Steve", "player_animation_library");

    @Test
    void ultrakillParryTriggersOnePunchAndTheFirstPersonPassIsCompensated() {
        // An FOV other than 70 makes the first-person compensation show in the pose scale.
        game.client.gameRenderer.setFovSetting(90);
        game.chat("/parrystyle ultrakill");
        game.tick(1);
        Zombie zombie = (Zombie) game.spawn("zombie", 1.5);
        game.pressParry();
        game.attackPlayer(zombie, game.player);
        game.tick(2);

        PlayerAnimationController punch = (PlayerAnimationController) ((IAnimatedAvatar) game.client.player)
                .playerAnimLib$getAnimationLayers().get(UltrakillPalPunchAnimation.PARRY_CONTROLLER_ID);
        // Exactly one animation was triggered, and it is the left punch.
        assertEquals(List.of(UltrakillPalPunchAnimation.PUNCH_LEFT_ANIM), punch.triggered());
        // tan(90° / 2) / tan(70° / 2) = 1.43: the world FOV, not the hand's 70°.
        String frame = String.join("\n", game.client.gameRenderer.lastFrame());
        assertTrue(frame.contains("model player#1 first-person pass pose diagonal (1.43, 1.43, 1.00)"), frame);
    }
}

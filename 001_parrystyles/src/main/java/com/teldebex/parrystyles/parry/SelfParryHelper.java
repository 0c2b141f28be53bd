/*
 * Lets a player using the ULTRAKILL style parry one of their own projectiles. It starts from the
 * projectiles that ProjectileTracker lists with the player as owner. It keeps live ones within
 * MAX_DISTANCE that are in front of the player and heading toward them, then picks the nearest.
 * That projectile goes to ProjectileParryHelper.selfParry, feedback is played based on its parry
 * count, and the player's parry window is closed.
 */
package com.teldebex.parrystyles.parry;

import com.teldebex.parrystyles.client.gui.stylefeed.StyleFeedType;
import com.teldebex.parrystyles.parry.feedback.UltrakillFeedbackHelper;
import com.teldebex.parrystyles.parry.projectile.ProjectileParryHelper;

import java.util.List;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraft.util.math.vector.Vector3d;

public final class SelfParryHelper {

    /**
     * Inclusive limit: a projectile at exactly 2.5 is kept, because only distance > MAX_DISTANCE
     * is skipped.
     */
    private static final double MAX_DISTANCE = 2.5;

    /**
     * Applies only to AbstractArrowEntity projectiles; other projectile types skip this speed
     * test.
     */
    private static final double MIN_MOVEMENT = 0.01;

    private SelfParryHelper() {}

    public static boolean trySelfParry(
            ServerPlayerEntity player) {

        if (player == null) {
            return false;
        }

        IParryStyle style =
                ParryManager.getCurrentStyle(
                        player
                );

        // Any other style returns false before the tracker is queried.
        if (style.getStyle()
                != ParryStyle.ULTRAKILL) {

            return false;
        }

        List<ProjectileEntity> projectiles =
                ProjectileTracker.getProjectiles(
                        player
                );

        ProjectileEntity best = null;

        double bestDistance =
                Double.MAX_VALUE;

        Vector3d playerPos =
                player.func_213303_ch();

        Vector3d playerLook =
                player.func_70040_Z();

        for (ProjectileEntity projectile :
                projectiles) {

            if (projectile == null
                    || !projectile.func_70089_S()) {

                continue;
            }

            double distance =
                    player.func_70032_d(
                            projectile
                    );

            if (distance > MAX_DISTANCE) {
                continue;
            }

            /*
             * IGNORE:
             * - arrows that have (almost) stopped moving
             */

            if (projectile
                    instanceof AbstractArrowEntity
                    && projectile
                    .func_213322_ci()
                    .func_72433_c()
                    < MIN_MOVEMENT) {

                continue;
            }

            /*
             * MUST BE ROUGHLY
             * IN FRONT OF PLAYER
             */

            Vector3d toProjectile =
                    projectile
                            .func_213303_ch()
                            .func_178788_d(
                                    playerPos
                            )
                            .func_72432_b();

            double facingDot =
                    playerLook.func_72430_b(
                            toProjectile
                    );

            // A loose cone: only facingDot below -0.25 is rejected, so a projectile with facingDot
            // -0.2 still counts as in front.
            if (facingDot < -0.25) {
                continue;
            }

            /*
             * MUST BE MOVING TOWARD
             * PLAYER
             */

            Vector3d velocity =
                    projectile
                            .func_213322_ci()
                            .func_72432_b();

            // direction takes the same two positions as toProjectile in swapped order.
            // approachingDot must be strictly positive, so 0.0 is rejected.
            Vector3d direction =
                    playerPos
                            .func_178788_d(
                                    projectile
                                            .func_213303_ch()
                            )
                            .func_72432_b();

            double approachingDot =
                    velocity.func_72430_b(
                            direction
                    );

            if (approachingDot <= 0.0) {
                continue;
            }

            // Strict less-than keeps the first of two equally near projectiles; for example,
            // candidates at 2.0 and 1.5 leave best at 1.5.
            if (distance < bestDistance) {

                bestDistance =
                        distance;

                best = projectile;
            }
        }

        if (best == null) {
            return false;
        }

        ProjectileParryHelper.selfParry(
                best,
                player
        );

        // Read after selfParry has run. A count above 1, such as 2, picks RE_PARRY, while 1 or 0
        // picks SELF_PARRY.
        int parries =
                ProjectileParryHelper.getParryCount(
                        best
                );

        UltrakillFeedbackHelper.playParryFeedback(
                player,
                parries,
                parries > 1

                        ? StyleFeedType.RE_PARRY
                        : StyleFeedType.SELF_PARRY
        );

        // Nothing above checks the window, so this closes one only if it is already open;
        // consumeParryWindow ignores an inactive window.
        ParryManager.consumeParryWindow(
                player
        );

        return true;
    }
}

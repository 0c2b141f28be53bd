/*
 * Turns an existing projectile toward where the player faces: it builds a unit look vector from
 * the player's yaw and pitch, pulls the projectile forward from the eyes if it sits too close,
 * launches it along that vector at the target speed, then derives its rotation from the resulting
 * motion.
 */
package com.teldebex.parrystyles.parry.projectile;

import com.teldebex.parrystyles.config.ParryConstants;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;

/**
 * Reflects projectiles along the player's look direction, moving them a little
 * in front of the player's eyes when they are too close.
 */
public final class ProjectileReflectionHelper {

    /**
     * Distance in blocks from the eye position below which the projectile is moved out to
     * PROJECTILE_REFLECT_OFFSET along the look vector.
     */
    private static final double SAFE_DISTANCE = 0.35;

    private ProjectileReflectionHelper() {}

    public static void reflect(ProjectileEntity projectile, LivingEntity player, double targetSpeed) {
        if (projectile == null || player == null) return;

        if (targetSpeed <= 0) targetSpeed = ParryConstants.MIN_REFLECT_SPEED;

        float yaw   = player.field_70177_z;
        float pitch = player.field_70125_A;

        // Degrees to radians; yaw 90 and pitch 0 give a look vector of (-1, 0, 0), and a positive
        // pitch gives a negative y component.
        float yRad = yaw   * 0.017453292F;
        float pRad = pitch * 0.017453292F;

        Vector3d lookVec = new Vector3d(-MathHelper.func_76126_a(yRad) * MathHelper.func_76134_b(pRad),
                                        -MathHelper.func_76126_a(pRad),
                                        MathHelper.func_76134_b(yRad) * MathHelper.func_76134_b(pRad))
                             .func_72432_b();

        Vector3d eyePos = player.func_174824_e(1.0F);


        if (projectile.func_213303_ch().func_72438_d(eyePos) < SAFE_DISTANCE) {
            Vector3d newPos = eyePos.func_178787_e(lookVec.func_186678_a(ParryConstants.PROJECTILE_REFLECT_OFFSET));
            projectile.func_70107_b(newPos.field_72450_a, newPos.field_72448_b, newPos.field_72449_c);
        }

        projectile.field_70177_z = player.field_70177_z;
        projectile.field_70125_A = player.field_70125_A;
        projectile.field_70126_B = projectile.field_70177_z;
        projectile.field_70127_C = projectile.field_70125_A;

        projectile.func_70186_c(lookVec.field_72450_a, lookVec.field_72448_b, lookVec.field_72449_c, (float) targetSpeed, 0.0F);

        Vector3d motion = projectile.func_213322_ci();
        double hor = Math.sqrt(motion.field_72450_a * motion.field_72450_a + motion.field_72449_c * motion.field_72449_c);
        // Rotation is recomputed from the launched motion, and the second pair of rotation fields
        // is set to the same values; motion (-1, 0, 0) yields a yaw of -90.
        projectile.field_70177_z = (float)(Math.atan2(motion.field_72450_a, motion.field_72449_c) * (180.0 / Math.PI));
        projectile.field_70125_A = (float)(Math.atan2(motion.field_72448_b, hor) * (180.0 / Math.PI));
        projectile.field_70126_B = projectile.field_70177_z;
        projectile.field_70127_C = projectile.field_70125_A;
        projectile.field_70160_al = true;
    }
}

package com.teldebex.parrystyles.parry.projectile;

import com.teldebex.parrystyles.config.ParryConstants;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.entity.projectile.ArrowEntity;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;

/**
 * Helper for reflecting arrows along the player's look direction.
 *
 * <p>The original arrow is removed and a fresh arrow owned by the player is spawned
 * in front of the player's eyes with the original's damage, crit, fire and pickup state.
 */
public final class ArrowReflectionHelper {

    private ArrowReflectionHelper() {}

    /**
     * Replaces the arrow with a new one fired by the player; returns the new arrow,
     * or the original if not on the server.
     */
    public static AbstractArrowEntity reflect(AbstractArrowEntity original, LivingEntity player, double speed) {
        // Off the server nothing changes and the original arrow is returned.
        if (!(player.field_70170_p instanceof ServerWorld)) return original;
        ServerWorld serverWorld = (ServerWorld) player.field_70170_p;

        // Zero or negative speed becomes 0.1.
        if (speed <= 0) speed = ParryConstants.MIN_REFLECT_SPEED;

        // --- Correct facing direction ---
        float yaw   = player.field_70177_z;
        float pitch = player.field_70125_A;

        // Degrees are turned into radians (times pi/180). For example, yaw 0 and pitch 0 give a
        // look of (0, 0, 1), and yaw 90 gives (-1, 0, 0).
        float yRad = yaw   * 0.017453292F;
        float pRad = pitch * 0.017453292F;

        Vector3d lookVec = new Vector3d(-MathHelper.func_76126_a(yRad) * MathHelper.func_76134_b(pRad),
                                        -MathHelper.func_76126_a(pRad),
                                        MathHelper.func_76134_b(yRad) * MathHelper.func_76134_b(pRad))
                             .func_72432_b();

        // The new arrow spawns 0.45 blocks along the look direction from the eyes.
        Vector3d arrowPos = player.func_174824_e(1.0F)
                             .func_178787_e(lookVec.func_186678_a(ParryConstants.PROJECTILE_REFLECT_OFFSET));

        // The copy is always a plain ArrowEntity, whatever subclass the original was.
        ArrowEntity newArrow = new ArrowEntity(serverWorld, player);
        newArrow.func_212361_a(player);
        newArrow.func_70107_b(arrowPos.field_72450_a, arrowPos.field_72448_b, arrowPos.field_72449_c);
        newArrow.func_70239_b(original.func_70242_d());
        newArrow.func_70243_d(original.func_70241_g());
        // Integer division drops the remainder, so 45 becomes 2.
        newArrow.func_70015_d(original.func_223314_ad() / 20);
        newArrow.field_70251_a = original.field_70251_a;

        // Reflect from player's look direction
        newArrow.func_70186_c(lookVec.field_72450_a, lookVec.field_72448_b, lookVec.field_72449_c, (float) speed, 0.0f);
        // The new arrow joins the world before the original is removed.
        serverWorld.func_217376_c(newArrow);

        original.func_70106_y();
        return newArrow;
    }
}

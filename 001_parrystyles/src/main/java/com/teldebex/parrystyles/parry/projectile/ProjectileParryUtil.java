/*
 * Standalone parry helpers over the projectile's persistent NBT: a parried flag, the same parry
 * counter key that ProjectileParryHelper uses, and direct velocity control from the parrier's look
 * vector. None of its methods check for null.
 */
package com.teldebex.parrystyles.parry.projectile;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.vector.Vector3d;

public final class ProjectileParryUtil {

    private static final String TAG_PARRIED = "ParryStyles_Parried";
    private static final String TAG_PARRY_COUNT = "ParryStyles_Count";

    private ProjectileParryUtil() {}

    // --- Parried / ParryCount functions ---

    public static boolean isParried(ProjectileEntity projectile) {
        CompoundNBT nbt = projectile.getPersistentData();
        return nbt.func_74767_n(TAG_PARRIED);
    }

    /**
     * Each call also adds one to the counter, so marking a projectile and then running
     * ProjectileParryHelper.parry counts it twice.
     */
    public static void markParried(ProjectileEntity projectile) {
        CompoundNBT nbt = projectile.getPersistentData();
        nbt.func_74757_a(TAG_PARRIED, true);

        incrementParryCount(projectile);
    }

    /**
     * Unlike markParried, this leaves the parried flag alone.
     */
    public static void incrementParryCount(ProjectileEntity projectile) {
        CompoundNBT nbt = projectile.getPersistentData();
        int current = nbt.func_74762_e(TAG_PARRY_COUNT);
        nbt.func_74768_a(TAG_PARRY_COUNT, current + 1);
    }

    public static int getParryCount(ProjectileEntity projectile) {
        return projectile.getPersistentData().func_74762_e(TAG_PARRY_COUNT);
    }

    // --- Projectile control ---

    public static void setOwner(ProjectileEntity projectile, LivingEntity parrier) {
        projectile.func_212361_a(parrier);
    }

    public static double getSpeed(ProjectileEntity projectile) {
        return projectile.func_213322_ci().func_72433_c();
    }

    /**
     * Always 1.0, whatever the projectile.
     */
    public static double getSpeedMultiplier(ProjectileEntity projectile) {
        return 1.0;
    }

    public static void multiplyProjectileDamage(ProjectileEntity projectile, double multiplier) {
        
    }

    /**
     * Sets motion to the parrier's look vector scaled by speed, leaving position and rotation
     * unchanged, unlike ProjectileReflectionHelper.reflect.
     */
    public static void redirectProjectile(ProjectileEntity projectile, LivingEntity parrier, double speed) {
        Vector3d look = parrier.func_70040_Z();
        projectile.func_213293_j(
                look.field_72450_a * speed,
                look.field_72448_b * speed,
                look.field_72449_c * speed
        );
    }
}

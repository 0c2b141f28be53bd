/*
 * Carries out projectile parries: each call bumps a parry counter kept in the projectile's
 * persistent NBT, scales its damage through the first matching handler in
 * ProjectileHandlerRegistry, then sends it along the parrier's look direction. Arrows go through
 * ArrowReflectionHelper, which swaps in a new entity, so the damage must be scaled and the count
 * incremented before reflecting for both to carry over. Other projectiles, tridents included, are
 * turned in place by ProjectileReflectionHelper.
 */
package com.teldebex.parrystyles.parry.projectile;

import com.teldebex.parrystyles.config.ParryConstants;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraft.entity.projectile.TridentEntity;
import net.minecraft.nbt.CompoundNBT;

public final class ProjectileParryHelper {

    /**
     * Same key that ProjectileParryUtil uses, so both classes read and write one counter.
     */
    private static final String TAG_PARRY_COUNT = "ParryStyles_Count";

    private ProjectileParryHelper() {}

    /**
     * Parries a projectile: the parrier takes ownership, speed and damage are doubled,
     * and the projectile is sent along the parrier's look direction.
     */
   public static void parry(ProjectileEntity projectile, LivingEntity parrier) {
        if (projectile == null || parrier == null) return;

        incrementParryCount(projectile);

        if (projectile.func_234616_v_() != parrier) {
            projectile.func_212361_a(parrier);
        }

        // Speed is read before reflecting, because reflection replaces the motion; a stopped
        // projectile reads 0 here, and the reflect helpers then fall back to MIN_REFLECT_SPEED
        // without the multiplier.
        double speed = getSpeed(projectile);
        speed *= ParryConstants.PROJECTILE_SPEED_MULTIPLIER;

        multiplyProjectileDamage(projectile, ParryConstants.PROJECTILE_DAMAGE_MULTIPLIER);
        reflectProjectile(projectile, parrier, speed);

        projectile.field_70160_al = true;
    }

    /** Called for self-parry (player parries their own fired projectile). */
    public static void selfParry(ProjectileEntity projectile, LivingEntity player) {
        if (projectile == null || player == null) return;

        incrementParryCount(projectile);

        double speed = getSpeed(projectile);
        // Unlike parry, slow projectiles are raised to MIN_REFLECT_SPEED before the multiplier, so
        // a nearly stopped projectile still leaves at the scaled minimum.
        speed = Math.max(speed, ParryConstants.MIN_REFLECT_SPEED);
        speed *= ParryConstants.PROJECTILE_SPEED_MULTIPLIER;

        multiplyProjectileDamage(projectile, ParryConstants.PROJECTILE_DAMAGE_MULTIPLIER);
        reflectProjectile(projectile, player, speed);

        projectile.field_70160_al = true;
    }

    private static void reflectProjectile(ProjectileEntity projectile, LivingEntity player, double speed) {
        // Arrows are replaced by a new entity that carries the parry count on; tridents and other
        // projectiles are turned in place.
        if (projectile instanceof AbstractArrowEntity && !(projectile instanceof TridentEntity)) {
            AbstractArrowEntity reflected = ArrowReflectionHelper.reflect((AbstractArrowEntity) projectile, player, speed);
            // The count is read from the original, which already holds the incremented value, and
            // written onto the replacement arrow.
            reflected.getPersistentData().func_74768_a(TAG_PARRY_COUNT, getParryCount(projectile));
        } else {
            ProjectileReflectionHelper.reflect(projectile, player, speed);
        }
    }

    public static int incrementParryCount(ProjectileEntity projectile) {
        CompoundNBT nbt = projectile.getPersistentData();
        int count = nbt.func_74762_e(TAG_PARRY_COUNT);
        count++;
        nbt.func_74768_a(TAG_PARRY_COUNT, count);
        return count;
    }

    public static int getParryCount(ProjectileEntity projectile) {
        if (projectile == null) return 0;
        return projectile.getPersistentData().func_74762_e(TAG_PARRY_COUNT);
    }

    public static double getSpeed(ProjectileEntity projectile) {
        return projectile.func_213322_ci().func_72433_c();
    }

    public static void multiplyProjectileDamage(ProjectileEntity projectile, double multiplier) {
        for (ProjectileDamageHandler handler : ProjectileHandlerRegistry.getHandlers()) {
            if (handler.supports(projectile)) {
                double base = handler.getDamage(projectile);
                // Zero or negative base damage ends the search without trying later handlers,
                // because only the first supporting handler is ever used.
                if (base <= 0) return;

                handler.setDamage(projectile, base * multiplier);
                return;
            }
        }
    }
}

/*
 * Claims every DamagingProjectileEntity so that no later handler in the registry is asked about
 * it, while leaving its damage untouched.
 */
package com.teldebex.parrystyles.parry.projectile;

import net.minecraft.entity.projectile.DamagingProjectileEntity;
import net.minecraft.entity.projectile.ProjectileEntity;

public class FireballDamageHandler implements ProjectileDamageHandler {
    @Override
    public boolean supports(ProjectileEntity projectile) {
        return projectile instanceof DamagingProjectileEntity;
    }

    /**
     * Returning 0 makes multiplyProjectileDamage stop at its base <= 0 check, so setDamage is
     * never reached for these projectiles.
     */
    @Override
    public double getDamage(ProjectileEntity projectile) {
        // Fireballs don't have a direct public damage getter/setter like arrows.
        return 0;
    }

    @Override
    public void setDamage(ProjectileEntity projectile, double damage) {
        // no-op
    }
}

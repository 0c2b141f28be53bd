/*
 * Reads and writes arrow damage through AbstractArrowEntity, for use by
 * ProjectileParryHelper.multiplyProjectileDamage.
 */
package com.teldebex.parrystyles.parry.projectile;

import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.entity.projectile.ProjectileEntity;

public class ArrowDamageHandler implements ProjectileDamageHandler {
    @Override
    public boolean supports(ProjectileEntity projectile) {
        return projectile instanceof AbstractArrowEntity;
    }

    @Override
    public double getDamage(ProjectileEntity projectile) {
        // The cast assumes supports returned true; any other projectile throws ClassCastException
        // here and in setDamage.
        return ((AbstractArrowEntity) projectile).func_70242_d();
    }

    @Override
    public void setDamage(ProjectileEntity projectile, double damage) {
        ((AbstractArrowEntity) projectile).func_70239_b(damage);
    }
}

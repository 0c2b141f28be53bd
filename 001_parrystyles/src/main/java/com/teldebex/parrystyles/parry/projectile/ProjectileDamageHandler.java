/*
 * Per-type damage access; callers check supports before calling getDamage or setDamage.
 */
package com.teldebex.parrystyles.parry.projectile;

import net.minecraft.entity.projectile.ProjectileEntity;

public interface ProjectileDamageHandler {
    boolean supports(ProjectileEntity projectile);
    double getDamage(ProjectileEntity projectile);
    void setDamage(ProjectileEntity projectile, double value);
}

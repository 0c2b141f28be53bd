/*
 * Reads and scales trident damage; it is registered before ArrowDamageHandler in bootstrap, so
 * tridents are matched here first.
 */
package com.teldebex.parrystyles.parry.projectile;

import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraft.entity.projectile.TridentEntity;

public class TridentDamageHandler implements ProjectileDamageHandler {
    @Override
    public boolean supports(ProjectileEntity projectile) {
        return projectile instanceof TridentEntity;
    }

    @Override
    public double getDamage(ProjectileEntity projectile) {
        // The cast assumes supports returned true; other projectiles throw ClassCastException.
        return ((TridentEntity) projectile).func_70242_d();
    }

    @Override
    public void setDamage(ProjectileEntity projectile, double damage) {
        ((TridentEntity) projectile).func_70239_b(damage);
    }
}

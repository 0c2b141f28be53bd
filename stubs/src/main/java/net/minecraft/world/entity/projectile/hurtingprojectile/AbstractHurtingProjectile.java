// Stand-in for Minecraft's AbstractHurtingProjectile (fireballs, skulls, wind charges: no gravity),
// written for this project's host.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public abstract class AbstractHurtingProjectile extends Projectile {
    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
        super(type, level);
    }

    /** Explodes here: hurts living entities around the point and is recorded by the level. */
    protected void explode(float power, float damage) {
        if (level() instanceof ServerLevel serverLevel) {
            serverLevel.explode(this, getOwner(), getX(), getY(), getZ(), power, damage);
        }
    }
}

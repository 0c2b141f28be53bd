// Stand-in for Minecraft's AbstractWindCharge: 1 damage, then a harmless burst. Written for this
// project's host.
package net.minecraft.world.entity.projectile.hurtingprojectile.windcharge;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.hurtingprojectile.AbstractHurtingProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public abstract class AbstractWindCharge extends AbstractHurtingProjectile {
    protected AbstractWindCharge(EntityType<? extends AbstractWindCharge> type, Level level) {
        super(type, level);
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        explode(1.2f, 0.0f);
        discard();
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        // Minecraft uses its own wind-charge damage source here, while this stub reports the hit
        // as a thrown one.
        result.getEntity().hurtServer((ServerLevel) level(), damageSources().thrown(this, getOwner()), 1.0f);
    }
}

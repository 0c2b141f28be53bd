// Stand-in for Minecraft's SmallFireball (a blaze's): 5 damage, no explosion. Written for this
// project's host.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class SmallFireball extends Fireball {
    public SmallFireball(EntityType<? extends SmallFireball> type, Level level) {
        super(type, level);
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        discard();
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        // The target is not set on fire, unlike Minecraft's small fireball.
        result.getEntity().hurtServer((ServerLevel) level(), damageSources().fireball(this, getOwner()), 5.0f);
    }
}

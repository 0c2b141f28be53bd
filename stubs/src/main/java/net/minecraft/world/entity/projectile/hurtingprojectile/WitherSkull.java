// Stand-in for Minecraft's WitherSkull: 8 damage, then a small explosion. Written for this project's host.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class WitherSkull extends AbstractHurtingProjectile {
    public WitherSkull(EntityType<? extends WitherSkull> type, Level level) {
        super(type, level);
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        explode(1.0f, 2.0f);
        discard();
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        // No wither effect follows, unlike Minecraft, which adds one on normal and hard
        // difficulty.
        result.getEntity().hurtServer((ServerLevel) level(), damageSources().thrown(this, getOwner()), 8.0f);
    }
}

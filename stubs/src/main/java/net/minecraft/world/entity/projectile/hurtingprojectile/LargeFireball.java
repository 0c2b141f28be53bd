// Stand-in for Minecraft's LargeFireball (a ghast's): 6 damage to what it hits, then explodes.
// Written for this project's host.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class LargeFireball extends Fireball {
    public LargeFireball(EntityType<? extends LargeFireball> type, Level level) {
        super(type, level);
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        explode(1.0f, 4.0f);
        discard();
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        result.getEntity().hurtServer((ServerLevel) level(), damageSources().fireball(this, getOwner()), 6.0f);
    }
}

// Stand-in for Minecraft's ProjectileDeflection, written for this project's host.
package net.minecraft.world.entity.projectile;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

@FunctionalInterface
public interface ProjectileDeflection {
    ProjectileDeflection NONE = (projectile, entity, random) -> { };
    /**
     * The yaw is left unchanged, while Minecraft's REVERSE also turns it by a random 170 to 190
     * degrees.
     */
    ProjectileDeflection REVERSE = (projectile, entity, random) ->
            projectile.setDeltaMovement(projectile.getDeltaMovement().scale(-0.5));
    ProjectileDeflection AIM_DEFLECT = (projectile, entity, random) -> {
        if (entity != null) {
            projectile.setDeltaMovement(entity.getLookAngle());
        }
    };
    ProjectileDeflection MOMENTUM_DEFLECT = (projectile, entity, random) -> {
        if (entity != null) {
            projectile.setDeltaMovement(entity.getDeltaMovement().normalize().scale(projectile.getDeltaMovement().length()));
        }
    };

    void deflect(Projectile projectile, Entity entity, RandomSource random);
}

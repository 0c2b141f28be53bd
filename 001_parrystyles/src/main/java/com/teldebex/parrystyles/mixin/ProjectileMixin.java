/*
 * Server-side projectile hooks. On an entity hit, ProjectileImpactEvents may claim the impact and
 * cancel vanilla onHit. After a successful deflection of a projectile that
 * ParriedProjectileRegistry marks as parried, the velocity is scaled by
 * PROJECTILE_SPEED_MULTIPLIER. The registry's boost mark keeps later deflections from compounding
 * it, and needsSync sends the new motion to clients.
 */
package com.teldebex.parrystyles.mixin;

import com.teldebex.parrystyles.config.ParryConstants;
import com.teldebex.parrystyles.event.combat.ProjectileImpactEvents;
import com.teldebex.parrystyles.parry.helper.ParriedProjectileRegistry;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileDeflection;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Handles projectile impact events (server-side only):
 * <ul>
 *   <li>Parry detection via {@link ProjectileImpactEvents}</li>
 *   <li>2x speed boost after successful deflection</li>
 * </ul>
 */
@Mixin(Projectile.class)
public abstract class ProjectileMixin {

    /**
     * This runs before any vanilla hit handling, and non-entity hits fall through untouched.
     */
    @Inject(method = "onHit", at = @At("HEAD"), cancellable = true)
    private void parrystyles$projectileHit(HitResult result, CallbackInfo ci) {
        if (result instanceof EntityHitResult entityHit) {
            Projectile projectile = (Projectile) (Object) this;
            Entity hitEntity = entityHit.getEntity();
            // A hit result with no entity is left to vanilla rather than passed to the impact
            // handler.
            if (hitEntity == null) return;
            // Server-side only
            if (projectile.level().isClientSide()) return;
            // A true result means the hit was treated as a parry, so vanilla onHit must not run.
            boolean handled = ProjectileImpactEvents.onProjectileHit(projectile, hitEntity);
            if (handled) {
                ci.cancel();
            }
        }
    }

    /**
     * This runs at RETURN so it can read whether deflect succeeded. A false result means the
     * projectile was not redirected and gets no boost.
     */
    @Inject(method = "deflect", at = @At("RETURN"))
    private void parrystyles$afterDeflect(ProjectileDeflection projectileDeflection,
                                          @Nullable Entity entity,
                                          @Nullable EntityReference<Entity> entityReference,
                                          boolean byAttack,
                                          CallbackInfoReturnable<Boolean> cir) {
        if (!cir.getReturnValue()) return;
        Projectile projectile = (Projectile) (Object) this;
        if (projectile.level().isClientSide()) return;
        if (!ParriedProjectileRegistry.isParried(projectile)) return;
        // Each parried projectile is boosted at most once. With a multiplier of 2, a speed of 1.5
        // becomes 3.0 on the first deflection and stays 3.0 on later ones instead of reaching 6.0.
        if (ParriedProjectileRegistry.hasSpeedBoost(projectile)) return;
        projectile.setDeltaMovement(projectile.getDeltaMovement().scale(ParryConstants.PROJECTILE_SPEED_MULTIPLIER));
        // Marking the projectile only after scaling keeps this boost as its only one.
        ParriedProjectileRegistry.markSpeedBoost(projectile);
        // The scaled motion is set only on the server, so the entity is flagged for a velocity
        // update to tracking clients.
        projectile.needsSync = true;
    }

}

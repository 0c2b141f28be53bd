/*
 * Stops fireballs, dragon fireballs, wither skulls and wind charges from running their own impact
 * handling when they strike an entity and ProjectileImpactEvents reports the hit as handled. The
 * check runs at the head of onHit, on the server only, so a claimed hit never reaches the
 * projectile's explosion or effect logic.
 */
package com.teldebex.parrystyles.mixin;

import com.teldebex.parrystyles.event.combat.ProjectileImpactEvents;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.hurtingprojectile.DragonFireball;
import net.minecraft.world.entity.projectile.hurtingprojectile.LargeFireball;
import net.minecraft.world.entity.projectile.hurtingprojectile.SmallFireball;
import net.minecraft.world.entity.projectile.hurtingprojectile.WitherSkull;
import net.minecraft.world.entity.projectile.hurtingprojectile.windcharge.AbstractWindCharge;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Cancels explosive projectile impact when an entity parries it.
 */
@Mixin({
        LargeFireball.class,
        SmallFireball.class,
        DragonFireball.class,
        WitherSkull.class,
        AbstractWindCharge.class
})
public abstract class ExplosiveProjectileMixin {

    @Inject(method = "onHit", at = @At("HEAD"), cancellable = true)
    private void parrystyles$cancelExplosiveImpactOnParry(HitResult result, CallbackInfo ci) {
        // Block and miss results continue normally, because only entity hits can be parried.
        if (!(result instanceof EntityHitResult entityHit)) return;

        // The double cast is needed because the mixin class is not a Projectile subtype at compile
        // time.
        Projectile projectile = (Projectile) (Object) this;
        // Client copies run vanilla onHit unchanged and leave the parry decision to the server.
        if (projectile.level().isClientSide()) return;

        // A true result means the impact was taken over, so cancelling skips the rest of onHit.
        if (ProjectileImpactEvents.onProjectileHit(projectile, entityHit.getEntity())) {
            ci.cancel();
        }
    }
}

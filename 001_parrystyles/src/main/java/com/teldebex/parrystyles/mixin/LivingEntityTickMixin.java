package com.teldebex.parrystyles.mixin;

import com.teldebex.parrystyles.parry.dmc.DMCStunHelper;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Freezes STUNNED entities.
 *
 * Hooks the head of LivingEntity.tick. By zeroing delta movement here, the
 * entity cannot move and markHurt() forces velocity to be synced to clients.
 * Mobs also stop navigating and drop their target.
 */
@Mixin(LivingEntity.class)
public abstract class LivingEntityTickMixin {

    @Inject(method = "tick", at = @At("HEAD"))
    private void parrystyles$tick(CallbackInfo ci) {
        LivingEntity entity = (LivingEntity) (Object) this;

        // Runs on every tick for every living entity, so the freeze is applied again each tick for
        // as long as the stun lasts.
        if (!DMCStunHelper.isStunned(entity)) {
            return;
        }

        // markHurt is called each tick so clients receive the zero velocity, not a velocity they
        // predicted themselves.
        entity.setDeltaMovement(Vec3.ZERO);
        ((EntityAccessor) entity).parrystyles$markHurt();
        entity.setSprinting(false);
        entity.setJumping(false);

        if (entity instanceof Mob mob) {
            if (mob.getNavigation() != null) {
                mob.getNavigation().stop();
            }
            // Cleared each tick, so a target the AI picks up again during the stun is dropped on
            // the next tick.
            mob.setTarget(null);
        }
    }
}

/*
 * Runs at the head of every AbstractArrow's onHitEntity. It cancels the hit when an arrow in
 * ParriedProjectileRegistry strikes its own owner, and drops that arrow from the registry at the
 * same moment.
 */
package com.teldebex.parrystyles.mixin;

import com.teldebex.parrystyles.parry.helper.ParriedProjectileRegistry;

import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.phys.EntityHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractArrow.class)
public abstract class AbstractArrowMixin {
    @Inject(method = "onHitEntity", at = @At("HEAD"), cancellable = true)
    private void parrystyles$cancelParriedArrowDamage(EntityHitResult result, CallbackInfo ci) {
        AbstractArrow arrow = (AbstractArrow) (Object) this;
        boolean parried = ParriedProjectileRegistry.isParried(arrow);
        // Only a hit on its owner (the player who reflected it) is cancelled; anything else is hurt.
        if (parried && result.getEntity() == arrow.getOwner()) {
            // The entry is removed only on this owner hit. Any later owner hit by the same arrow
            // is therefore no longer cancelled, and hits on other entities never clear the entry
            // here.
            ParriedProjectileRegistry.remove(arrow);
            ci.cancel();
        }
    }
}

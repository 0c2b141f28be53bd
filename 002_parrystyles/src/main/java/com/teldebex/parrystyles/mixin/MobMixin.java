/*
 * Cancels Mob.serverAiStep at its head for any mob DMCStunHelper reports stunned, after stopping
 * its navigation and clearing its target, so the AI step is skipped on every call for the length
 * of the stun.
 */
package com.teldebex.parrystyles.mixin;

import com.teldebex.parrystyles.parry.dmc.DMCStunHelper;

import net.minecraft.world.entity.Mob;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Mob.class)
public abstract class MobMixin {
    @Inject(method = "serverAiStep", at = @At("HEAD"), cancellable = true)
    private void parrystyles$blockMobAI(CallbackInfo ci) {
        Mob mob = (Mob) (Object) this;

        if (!DMCStunHelper.isStunned(mob)) return;

        mob.getNavigation().stop(); // stop navigation
        mob.setTarget(null);           // forget target

        // Because cancelling follows the reset, the skipped AI step cannot restart navigation or
        // pick a new target on this call.
        ci.cancel();
    }
}

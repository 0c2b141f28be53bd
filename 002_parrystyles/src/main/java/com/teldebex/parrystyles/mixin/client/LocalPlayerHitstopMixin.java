/*
 * Cancels class_746's method_6007 at its head on each call while HitstopClientState.isActive() is
 * true, and lets it run normally otherwise.
 */
package com.teldebex.parrystyles.mixin.client;

import com.teldebex.parrystyles.client.feedback.HitstopClientState;

import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_746.class)
public abstract class LocalPlayerHitstopMixin {
    @Inject(method = "method_6007", at = @At("HEAD"), cancellable = true)
    private void parrystyles$blockPlayerStepDuringHitstop(CallbackInfo ci) {
        if (HitstopClientState.isActive()) {
            ci.cancel();
        }
    }
}

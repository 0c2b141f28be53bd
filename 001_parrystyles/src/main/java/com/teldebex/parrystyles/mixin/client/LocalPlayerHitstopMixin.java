package com.teldebex.parrystyles.mixin.client;

import com.teldebex.parrystyles.client.feedback.HitstopClientState;

import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Blocks local player movement processing during hitstop.
 *
 * aiStep does not run while hitstop is active.
 */
@Mixin(LocalPlayer.class)
public abstract class LocalPlayerHitstopMixin {

    @Inject(method = "aiStep", at = @At("HEAD"), cancellable = true)
    private void parrystyles$blockPlayerStepDuringHitstop(CallbackInfo ci) {
        // Cancelling skips the whole aiStep, both input and movement, on every tick while hitstop
        // is active. It resumes once isActive returns false.
        if (HitstopClientState.isActive()) {
            ci.cancel();
        }
    }
}

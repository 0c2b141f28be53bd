package com.teldebex.parrystyles.mixin;

import com.teldebex.parrystyles.client.camera.ParryCameraHandler;
import com.teldebex.parrystyles.client.feedback.DMCClientStunManager;
import com.teldebex.parrystyles.client.feedback.HitstopClientState;

import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public abstract class MouseHandlerMixin {
    @Inject(method = "method_1606", at = @At("HEAD"), cancellable = true)
    private void parrystyles$blockMouseTurn(double delta, CallbackInfo ci) {
        class_310 minecraft = class_310.method_1551();
        class_746 player = minecraft.field_1724;
        if (player == null) {
            return;
        }
        // Any one of three client states blocks turning: the DMC stun, the parry camera lock, or
        // an active hitstop.
        boolean stunned = DMCClientStunManager.isStunned();

        stunned = stunned
                || ParryCameraHandler.isLocked()
                || HitstopClientState.isActive();

        // Cancelling skips the whole turn update for this call.
        if (stunned) {
            ci.cancel();
        }
    }
}

/*
 * Cancels MouseHandler.turnPlayer when a local player exists and any one of three client states
 * holds: the DMC stun, a locked parry camera, or active hitstop.
 */
package com.teldebex.parrystyles.mixin;

import com.teldebex.parrystyles.client.camera.ParryCameraHandler;
import com.teldebex.parrystyles.client.feedback.DMCClientStunManager;
import com.teldebex.parrystyles.client.feedback.HitstopClientState;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MouseHandler.class)
public abstract class MouseHandlerMixin {
    @Inject(method = "turnPlayer", at = @At("HEAD"), cancellable = true)
    private void parrystyles$blockMouseTurn(double delta, CallbackInfo ci) {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        // Without a player, turning is never blocked, even if one of the state flags is still set.
        if (player == null) {
            return;
        }
        boolean blockTurn = DMCClientStunManager.isStunned();

        // Short-circuit OR: once the player is stunned, isLocked and isActive are not called.
        blockTurn = blockTurn
                || ParryCameraHandler.isLocked()
                || HitstopClientState.isActive();

        if (blockTurn) {
            // Cancelling at the head skips the whole turn for this call.
            ci.cancel();
        }
    }
}

package com.teldebex.parrystyles.mixin;

import com.teldebex.parrystyles.client.feedback.DMCClientStunManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Blocks keybind input (attack, use item, interact block) during DMC stun.
 * Uses rightClickDelay resets for item use, and cancels handleKeybinds
 * for attack/interact. Camera look is still allowed.
 */
@Mixin(Minecraft.class)
public abstract class MinecraftInputMixin {

    @Shadow public LocalPlayer player;

    @Shadow private int rightClickDelay;

    @Inject(method = "handleKeybinds", at = @At("HEAD"), cancellable = true)
    private void parrystyles$blockInput(CallbackInfo ci) {
        // There is no player before joining a world, so vanilla keybind handling runs untouched.
        if (player == null) return;
        if (!DMCClientStunManager.isStunned()) return;

        // Reset right-click delay so no interaction fires right away.
        rightClickDelay = 4;
        // Block left-click (attack), right-click (interact), and item use.
        ci.cancel();
    }
}

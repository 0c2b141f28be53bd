/*
 * Cancels class_310's method_1508 at its head while DMCClientStunManager.isStunned() is true and
 * field_1724 is non-null. Each time it does so, it also sets the shadowed field_1752 to 4.
 */
package com.teldebex.parrystyles.mixin;

import com.teldebex.parrystyles.client.feedback.DMCClientStunManager;

import net.minecraft.class_310;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public abstract class MinecraftInputMixin {
    @Shadow
    public class_746 field_1724;

    @Shadow
    private int field_1752;

    @Inject(method = "method_1508", at = @At("HEAD"), cancellable = true)
    private void parrystyles$blockInput(CallbackInfo ci) {
        // While field_1724 is null, the method runs normally whatever the stun state.
        if (field_1724 == null) return;

        if (!DMCClientStunManager.isStunned()) return;

        // Keep the use delay up and skip keybind handling while stunned
        field_1752 = 4;
        ci.cancel();
    }
}

/*
 * Blocks two class_1657 actions while DMCStunHelper reports that player stunned. method_7324 is
 * cancelled at its head, and method_7287 is made to return class_1269.field_5811 without running.
 * Both checks run on each call, so the actions work again as soon as isStunned turns false.
 */
package com.teldebex.parrystyles.mixin;

import com.teldebex.parrystyles.parry.dmc.DMCStunHelper;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class PlayerStunMixin {

    // Block melee attacks
    @Inject(method = "method_7324", at = @At("HEAD"), cancellable = true)
    private void parrystyles$blockAttack(class_1297 target, CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;

        // The target method is void, so ci.cancel() alone is enough to skip it.
        if (DMCStunHelper.isStunned(player)) {
            ci.cancel();
        }
    }

    // Block right-click actions against entities
    @Inject(method = "method_7287", at = @At("HEAD"), cancellable = true)
    private void parrystyles$blockEntityInteraction(class_1297 entity, class_1268 hand,
                                                    CallbackInfoReturnable<class_1269> cir) {
        class_1657 player = (class_1657) (Object) this;

        if (DMCStunHelper.isStunned(player)) {
            // On a cancellable injection, setReturnValue also cancels, so the original body does
            // not run and callers receive field_5811.
            cir.setReturnValue(class_1269.field_5811);
        }
    }
}

/*
 * At the head of each method_5773 call on class_1309, an entity that DMCStunHelper reports as
 * stunned has its velocity reduced to the field_1351 component alone, and method_5728 is then
 * called with false. Entities that are not stunned are untouched.
 */
package com.teldebex.parrystyles.mixin;

import com.teldebex.parrystyles.parry.dmc.DMCStunHelper;

import net.minecraft.class_1309;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class DMCStunMixin {
    @Inject(method = "method_5773", at = @At("HEAD"))
    private void parrystyles$dmcStunTick(CallbackInfo ci) {
        class_1309 entity = (class_1309) (Object) this;
        if (!DMCStunHelper.isStunned(entity)) {
            return;
        }

        // Only field_1351 survives; for example, a velocity of (0.3, -0.08, 0.1) becomes (0,
        // -0.08, 0).
        class_243 velocity = entity.method_18798();
        entity.method_18800(0.0, velocity.field_1351, 0.0);
        entity.method_5728(false);
    }
}

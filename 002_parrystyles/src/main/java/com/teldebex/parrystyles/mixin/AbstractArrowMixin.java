package com.teldebex.parrystyles.mixin;

import com.teldebex.parrystyles.parry.helper.ParriedProjectileRegistry;

import net.minecraft.class_1665;
import net.minecraft.class_3966;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1665.class)
public abstract class AbstractArrowMixin {
    @Inject(method = "method_7454", at = @At("HEAD"), cancellable = true)
    private void parrystyles$cancelParriedArrowDamage(class_3966 result, CallbackInfo ci) {
        class_1665 arrow = (class_1665) (Object) this;
        boolean parried = ParriedProjectileRegistry.isParried(arrow);
        if (parried) {
            ParriedProjectileRegistry.remove(arrow);
            ci.cancel();
        }
    }
}

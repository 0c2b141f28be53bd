/*
 * Calls ParryCameraHandler.tick at the head of class_310's method_1574, once per invocation and
 * before the rest of that method runs.
 */
package com.teldebex.parrystyles.mixin;

import com.teldebex.parrystyles.client.camera.ParryCameraHandler;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public abstract class ClientTickMixin {
    @Inject(method = "method_1574", at = @At("HEAD"))
    private void parrystyles$cameraTick(CallbackInfo ci) {
        ParryCameraHandler.tick();
    }
}

/*
 * Hooks three methods of class_757 on behalf of ParryCameraHandler. While the handler reports that
 * it is locked, the heads of method_3186 and method_3198 are cancelled, so neither body runs.
 * After method_3196 returns, its float result is passed to setWorldFov, but only when changingFov
 * is true.
 */
package com.teldebex.parrystyles.mixin;

import com.teldebex.parrystyles.client.camera.ParryCameraHandler;

import net.minecraft.class_4184;
import net.minecraft.class_4587;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net/minecraft/class_757")
public abstract class GameRendererMixin {
    private static final Logger LOGGER = LoggerFactory.getLogger("parrystyles");

    @Inject(method = "method_3186", at = @At("HEAD"), cancellable = true)
    private void parrystyles$cancelCameraBob(class_4587 poseStack, float tickDelta, CallbackInfo ci) {
        if (ParryCameraHandler.isLocked()) {
            ci.cancel();
        }
    }

    @Inject(method = "method_3198", at = @At("HEAD"), cancellable = true)
    private void parrystyles$cancelHurtCamera(class_4587 poseStack, float tickDelta, CallbackInfo ci) {
        if (ParryCameraHandler.isLocked()) {
            ci.cancel();
        }
    }

    @Inject(method = "method_3196", at = @At("RETURN"))
    private void parrystyles$captureWorldFov(class_4184 camera, float partialTick, boolean changingFov, CallbackInfoReturnable<Float> cir) {
        // Calls with changingFov false never reach setWorldFov.
        if (changingFov) {
            ParryCameraHandler.setWorldFov(cir.getReturnValue());
        }
    }
}

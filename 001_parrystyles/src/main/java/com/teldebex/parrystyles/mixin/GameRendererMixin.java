/*
 * Client renderer hooks skip view bobbing and the hurt-camera tilt while ParryCameraHandler
 * reports the camera locked. They also record the world field of view each time it is computed.
 * Both cancellations act at method head, so neither transform reaches the pose stack for that
 * frame. The FOV capture runs at return and leaves getFov's result unchanged.
 */
package com.teldebex.parrystyles.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.teldebex.parrystyles.client.camera.ParryCameraHandler;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.state.level.CameraRenderState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Suppresses camera bob/shake during lock-on orbit.
 *
 * All bob/shake methods return void, so cancellation is safe.
 */
@Mixin(targets = "net.minecraft.client.renderer.GameRenderer")
public abstract class GameRendererMixin {

    private static final Logger LOGGER = LoggerFactory.getLogger("parrystyles");

    /**
     * The lock is checked on every call, so bobbing resumes on the first frame after the lock ends
     * and there is no state to restore.
     */
    @Inject(method = "bobView", at = @At("HEAD"), cancellable = true)
    private void parrystyles$cancelCameraBob(CameraRenderState cameraRenderState, PoseStack poseStack, CallbackInfo ci) {
        if (ParryCameraHandler.isLocked()) {
            ci.cancel();
        }
    }

    /**
     * This uses the same lock check for the tilt applied after the player takes damage.
     */
    @Inject(method = "bobHurt", at = @At("HEAD"), cancellable = true)
    private void parrystyles$cancelHurtCamera(CameraRenderState cameraRenderState, PoseStack poseStack, CallbackInfo ci) {
        if (ParryCameraHandler.isLocked()) {
            ci.cancel();
        }
    }

    /**
     * Only the world FOV (changingFov true) is kept; the hand's FOV is not. PalModelFovCompat reads it.
     */
    @Inject(method = "getFov", at = @At("RETURN"))
    private void parrystyles$captureWorldFov(Camera camera, float partialTick, boolean changingFov, CallbackInfoReturnable<Float> cir) {
        if (changingFov) {
            // This passes the final value, after any modifiers that getFov applied.
            ParryCameraHandler.setWorldFov(cir.getReturnValue());
        }
    }

}

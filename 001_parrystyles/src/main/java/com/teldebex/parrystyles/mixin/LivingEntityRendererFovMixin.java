package com.teldebex.parrystyles.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.teldebex.parrystyles.client.feedback.UltrakillPalPunchAnimation;

import java.lang.reflect.Method;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Compensates player_pal FOV changes for all living entity renders.
 *
 * This HEAD injection into LivingEntityRenderer.submit calls the compensation
 * code when player_pal is loaded.
 *
 * The actual player_pal API call is isolated in
 * {@link com.teldebex.parrystyles.client.camera.PalModelFovCompat} and looked
 * up by reflection, so that this mixin does not reference player_pal classes
 * directly.
 */
@Mixin(LivingEntityRenderer.class)
public abstract class LivingEntityRendererFovMixin {

    private static final String FOV_COMPAT_CLASS =
            "com.teldebex.parrystyles.client.camera.PalModelFovCompat";

    /**
     * Cached after the first successful lookup. A failed lookup leaves it null, so the lookup is
     * tried again on the next submit.
     */
    private static Method compensateFovMethod;

    @Inject(
        method = "submit(Lnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;Lnet/minecraft/client/renderer/state/level/CameraRenderState;)V",
        at = @At("HEAD")
    )
    private void parrystyles$compensateFov(LivingEntityRenderState state, PoseStack poseStack,
            SubmitNodeCollector submitNodeCollector, CameraRenderState cameraRenderState, CallbackInfo ci) {
        // This check comes before any reflection, so Class.forName never runs when player_pal is
        // absent.
        if (!UltrakillPalPunchAnimation.isPalLoaded()) return;
        try {
            if (compensateFovMethod == null) {
                compensateFovMethod = Class.forName(FOV_COMPAT_CLASS)
                        .getMethod("compensateFov", LivingEntityRenderState.class,
                                PoseStack.class, CameraRenderState.class);
            }
            // The null receiver means compensateFov must be static. Exceptions it throws arrive as
            // InvocationTargetException, a ReflectiveOperationException, so the catch below also
            // swallows them.
            compensateFovMethod.invoke(null, state, poseStack, cameraRenderState);
        } catch (ReflectiveOperationException ignored) {
            // Compat class or method unavailable — skip compensation
        }
    }
}

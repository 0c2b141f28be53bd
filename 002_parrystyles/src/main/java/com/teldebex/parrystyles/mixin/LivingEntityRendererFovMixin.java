/*
 * Injects at the start of class_922's method_4054 and, only when
 * UltrakillPalPunchAnimation.isPalLoaded() is true, calls a static compensateFov method by
 * reflection on a class looked up by name. It passes on three of the four hook arguments. The
 * looked-up Method is cached in a static field, so later calls skip Class.forName. Reflection
 * failures are swallowed and the original method then runs unchanged.
 */
package com.teldebex.parrystyles.mixin;

import com.teldebex.parrystyles.client.feedback.UltrakillPalPunchAnimation;

import java.lang.reflect.Method;

import net.minecraft.class_10042;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_4587;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_922.class)
public abstract class LivingEntityRendererFovMixin {
    private static final String FOV_COMPAT_CLASS = "com.teldebex.parrystyles.client.camera.PalModelFovCompat";
    /**
     * Null until the first lookup succeeds; a failed lookup leaves it null, so the lookup is tried
     * again on the next call.
     */
    private static Method compensateFovMethod;

    @Inject(method = "method_4054(Lnet/minecraft/class_10042;Lnet/minecraft/class_4587;Lnet/minecraft/class_11659;Lnet/minecraft/class_12075;)V",
            at = @At("HEAD"))
    private void parrystyles$compensateFov(class_10042 state, class_4587 poseStack,
                                           class_11659 submitNodeCollector,
                                           class_12075 cameraRenderState, CallbackInfo ci) {
        // This check comes before any reflection, so Class.forName is not reached while
        // isPalLoaded() is false.
        if (!UltrakillPalPunchAnimation.isPalLoaded()) {
            return;
        }

        try {
            if (compensateFovMethod == null) {
                compensateFovMethod = Class.forName(FOV_COMPAT_CLASS)
                        .getMethod("compensateFov", class_10042.class, class_4587.class, class_12075.class);
            }
            // A null receiver requires compensateFov to be static; exceptions thrown inside it
            // arrive wrapped in InvocationTargetException, a ReflectiveOperationException, so they
            // are swallowed as well.
            compensateFovMethod.invoke(null, state, poseStack, cameraRenderState);
        } catch (ReflectiveOperationException ignored) {
            // Rendering must never fail just because the compensation patch cannot be applied.
        }
    }
}

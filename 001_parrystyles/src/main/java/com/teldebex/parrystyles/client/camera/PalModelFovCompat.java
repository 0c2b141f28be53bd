/*
 * Resizes the first-person arm model so it keeps its on-screen size when the world FOV differs
 * from 70 degrees, and shifts it down and back. The ratio of half-angle tangents becomes an X/Y
 * scale applied in camera space. A camera-oriented offset is then written into the translation
 * column, and the result is pre-multiplied onto the current pose.
 */
package com.teldebex.parrystyles.client.camera;

import com.mojang.blaze3d.vertex.PoseStack;
import com.zigythebird.playeranim.accessors.IAvatarAnimationState;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Compensates PAL's first-person arm model for the parry's dynamic FOV.
 */
public final class PalModelFovCompat {

    private static final float BASE_FOV_DEGREES = 70f;
    private static final float PUSH_BACK_DISTANCE = 0.10f;

    private static final float DROP_DOWN_DISTANCE = 0.15f;

    private PalModelFovCompat() {}

    public static void compensateFov(LivingEntityRenderState state,
                                      PoseStack poseStack,
                                      CameraRenderState cameraRenderState) {
        // Only PAL's first-person render pass is changed; every other render state passes through
        // untouched.
        if (!(state instanceof IAvatarAnimationState animState)
                || !animState.playerAnimLib$isFirstPersonPass()) return;

        float fovDegrees = ParryCameraHandler.getWorldFovDegrees();
        // A non-positive FOV skips the compensation, since it would otherwise give a zero or
        // negative scale.
        if (fovDegrees <= 0f) return;

        double fovRad = Math.toRadians(fovDegrees) / 2.0;
        double baseRad = Math.toRadians(BASE_FOV_DEGREES) / 2.0;

        // Example: at 90 degrees, tan(45°)=1 and tan(35°)≈0.700, so the scale is ≈1.43; at exactly
        // 70 degrees the scale is 1.
        float fovScale = (float) (Math.tan(fovRad) / Math.tan(baseRad));
        // The exit needs both a unit scale and a zero push-back, and PUSH_BACK_DISTANCE is 0.10,
        // so the offset is applied every time.
        if (Math.abs(fovScale - 1f) < 0.0001f && Math.abs(PUSH_BACK_DISTANCE) < 0.0001f) return;

        Quaternionf cameraOrientation = cameraRenderState.orientation;

        // Scales X/Y in camera space and undoes the rotation
        Matrix4f cameraMatrix = new Matrix4f().rotation(cameraOrientation);
        Matrix4f cameraInverse = new Matrix4f().rotation(new Quaternionf(cameraOrientation).conjugate());
        Matrix4f compensation = new Matrix4f()
            .scaling(fovScale, fovScale, 1f);
        // The product R·S·R⁻¹ scales along the camera's own X and Y axes and leaves the
        // view-direction axis unchanged.
        compensation = new Matrix4f(cameraMatrix).mul(compensation).mul(cameraInverse);
        // Offset down and back, oriented with the camera
        Vector3f pushBack = new Vector3f(0f, -DROP_DOWN_DISTANCE, PUSH_BACK_DISTANCE).rotate(cameraOrientation);
        // In JOML, m30–m32 form the translation column, so the offset is set after the scaling
        // matrix is built. The vector (0, -0.15, 0.10) is rotated by the camera orientation so
        // that down and back are relative to the view.
        compensation.m30(pushBack.x());
        compensation.m31(pushBack.y());
        compensation.m32(pushBack.z());
        poseStack.last().pose().mulLocal(compensation);
    }
}

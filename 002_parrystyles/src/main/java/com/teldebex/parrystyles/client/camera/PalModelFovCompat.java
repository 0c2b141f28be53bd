package com.teldebex.parrystyles.client.camera;

import com.zigythebird.playeranim.accessors.IAvatarAnimationState;

import net.minecraft.class_10042;
import net.minecraft.class_12075;
import net.minecraft.class_4587;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Applies an FOV compensation to the camera-bound model (first-person PAL).
 *
 * Combines two effects on the first-person model:
 *
 *  1. A SCALE in X/Y around the camera axis, so that the model follows
 *     the world FOV relative to the base FOV.
 *  2. A fixed OFFSET (push back + drop down) in camera space.
 *
 * Scale formula:
 *   mult = tan(worldFov/2) / tan(baseFov/2)   // baseFov = 70°
 *
 * Both parts combined in one matrix:
 *   M = V · S · V⁻¹            // scale around the camera
 *   M.translation = V · (0, -DROP_DOWN_DISTANCE, PUSH_BACK_DISTANCE)
 */
public final class PalModelFovCompat {

    /** Vertical FOV in degrees for which mult = 1. */
    private static final float BASE_FOV_DEGREES = 70.0F;

    /** Offset along the camera's Z axis. */
    private static final float PUSH_BACK_DISTANCE = 0.10F;

    /** Downward offset along the camera's Y axis. */
    private static final float DROP_DOWN_DISTANCE = 0.15F;

    private PalModelFovCompat() {
    }

    /**
     * Applies the FOV adjustment to the {@code PoseStack} that is rendering the model.
     *
     * @param state             the avatar's render state.
     * @param poseStack         stack on which the scale and translation are concatenated
     *                          onto the current pose.
     * @param cameraRenderState the camera's state (supplies the orientation).
     */
    public static void compensateFov(class_10042 state, class_4587 poseStack, class_12075 cameraRenderState) {
        // Applied only during PAL's first-person pass.
        if (!(state instanceof IAvatarAnimationState avatarState)) {
            return;
        }
        if (!avatarState.playerAnimLib$isFirstPersonPass()) {
            return;
        }

        float worldFovDeg = ParryCameraHandler.getWorldFovDegrees();
        if (worldFovDeg <= 0.0F) {
            // Invalid FOV: no compensation.
            return;
        }

        double worldHalfRad = Math.toRadians(worldFovDeg) / 2.0;
        double baseHalfRad = Math.toRadians(BASE_FOV_DEGREES) / 2.0;
        // At a world FOV of 90°, tan(45°)/tan(35°) ≈ 1/0.700, so mult ≈ 1.43. At exactly 70°, mult
        // is 1.
        float mult = (float) (Math.tan(worldHalfRad) / Math.tan(baseHalfRad));

        // This returns only when both the scale and the push back are negligible. While
        // PUSH_BACK_DISTANCE is 0.10, it never returns, even when the FOV equals 70°.
        if (Math.abs(mult - 1.0F) < 1.0e-4F && Math.abs(PUSH_BACK_DISTANCE) < 1.0e-4F) {
            return;
        }

        // V takes only the camera's rotation, to scale and offset along its axes.
        Quaternionf cameraOrientation = cameraRenderState.field_63081; // field_63081 = orientation
        Matrix4f viewToWorld = new Matrix4f().rotation(cameraOrientation);
        // The rotation is copied before conjugate() so the camera's own quaternion is not changed.
        // The conjugate of a unit quaternion is its inverse rotation.
        Matrix4f worldToView = new Matrix4f().rotation(
                new Quaternionf(cameraOrientation).conjugate()
        );

        // Z stays at 1, so depth along the view axis is untouched and only width and height follow
        // the FOV.
        Matrix4f scale = new Matrix4f().scaling(mult, mult, 1.0F);
        Matrix4f finalMat = new Matrix4f(viewToWorld).mul(scale).mul(worldToView);

        // The offset is built on the camera's axes and then rotated into world axes, so "back" and
        // "down" follow where the camera is looking.
        Vector3f offset = new Vector3f(0.0F, -DROP_DOWN_DISTANCE, PUSH_BACK_DISTANCE).rotate(cameraOrientation);
        // The rotate·scale·rotate product has zero translation, so these calls set the translation
        // rather than add to it.
        finalMat.m30(offset.x());
        finalMat.m31(offset.y());
        finalMat.m32(offset.z());

        Matrix4f modelMat = poseStack.method_23760().method_23761();
        // mulLocal puts finalMat on the left (finalMat · modelMat), so the compensation applies
        // after every transform already on the stack.
        modelMat.mulLocal(finalMat);
    }
}

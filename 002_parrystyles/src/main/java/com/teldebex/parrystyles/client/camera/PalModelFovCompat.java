package com.teldebex.parrystyles.client.camera;

import com.zigythebird.playeranim.accessors.IAvatarAnimationState;

import net.minecraft.class_10042;
import net.minecraft.class_12075;
import net.minecraft.class_4587;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Aplica una compensación de FOV al modelo atado a la cámara (first-person PAL).
 *
 * Combina dos efectos sobre el modelo en primera persona:
 *
 *  1. Una ESCALA en X/Y alrededor del eje de la cámara para que el modelo siga
 *     el FOV del mundo respecto al FOV base.
 *  2. Un DESPLAZAMIENTO fijo (empuje hacia atrás + bajada) en el espacio de la cámara.
 *
 * Fórmula de escala:
 *   mult = tan(worldFov/2) / tan(baseFov/2)   // baseFov = 70°
 *
 * Ambas piezas combinadas en una sola matriz:
 *   M = V · S · V⁻¹            // escala alrededor de la cámara
 *   M.translation = V · (0, -DROP_DOWN_DISTANCE, PUSH_BACK_DISTANCE)
 */
public final class PalModelFovCompat {

    /** FOV vertical en grados para el que mult = 1. */
    private static final float BASE_FOV_DEGREES = 70.0F;

    /** Desplazamiento a lo largo del eje Z de la cámara. */
    private static final float PUSH_BACK_DISTANCE = 0.10F;

    /** Desplazamiento hacia abajo en el eje Y de la cámara. */
    private static final float DROP_DOWN_DISTANCE = 0.15F;

    private PalModelFovCompat() {
    }

    /**
     * Aplica el ajuste de FOV al {@code PoseStack} que está rindiendo el modelo.
     *
     * @param state             estado de render del avatar.
     * @param poseStack         stack donde la escala y traslación se concatenan
     *                          sobre la actual.
     * @param cameraRenderState estado de la cámara (aporta la orientación).
     */
    public static void compensateFov(class_10042 state, class_4587 poseStack, class_12075 cameraRenderState) {
        // Sólo se aplica durante el pase de primera persona de PAL.
        if (!(state instanceof IAvatarAnimationState avatarState)) {
            return;
        }
        if (!avatarState.playerAnimLib$isFirstPersonPass()) {
            return;
        }

        float worldFovDeg = ParryCameraHandler.getWorldFovDegrees();
        if (worldFovDeg <= 0.0F) {
            // FOV no válido: no se compensa.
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

        // V extrae sólo la rotación de la cámara para escalar y desplazar sobre sus ejes.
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

// Stand-in for Minecraft's LivingEntityRenderer: submits a living entity's model with its pose (the
// first-person pass of the player animation library is marked; a pose other than the identity is
// described by its diagonal and translation), written for this project's host.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import org.joml.Matrix4f;

import java.util.Locale;

public class LivingEntityRenderer {
    public void submit(LivingEntityRenderState state, PoseStack poseStack, SubmitNodeCollector collector,
                       CameraRenderState cameraRenderState) {
        Matrix4f pose = poseStack.last().pose();
        collector.submitModel(state.entityName + (state.playerAnimLib$isFirstPersonPass() ? " first-person pass" : "")
                + (state.hurtTime > 0 ? " (hurt)" : "")
                + ((pose.properties() & Matrix4f.PROPERTY_IDENTITY) != 0 ? "" : String.format(Locale.ROOT,
                        " pose diagonal (%.2f, %.2f, %.2f) translation (%.2f, %.2f, %.2f)",
                        pose.m00(), pose.m11(), pose.m22(), pose.m30(), pose.m31(), pose.m32())));
    }
}

// Stand-in for Minecraft's LivingEntityRenderer: submits a living entity's model with its pose,
// written for this project's host.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;

public class LivingEntityRenderer {
    public void submit(LivingEntityRenderState state, PoseStack poseStack, SubmitNodeCollector collector,
                       CameraRenderState cameraRenderState) {
        collector.submitModel(state.entityName + (state.hurtTime > 0 ? " (hurt)" : "")
                + (poseStack.last().pose().properties() == 0 ? "" : " pose " + poseStack.last().pose().m00()));
    }
}

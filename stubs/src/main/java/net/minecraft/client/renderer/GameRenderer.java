// Stand-in for Minecraft's GameRenderer: each frame sets up the camera, takes the field of view,
// applies the hurt shake and view bobbing to the pose, then renders the level's entities (those the
// dispatcher lets through; living ones through LivingEntityRenderer.submit), then the hand pass with
// the hand's own field of view. In the hand pass the player animation library (its mixin, in the
// game) draws the local player's model, its render state marked as the first-person pass, while one
// of the player's animation layers plays in THIRD_PERSON_MODEL mode. What a frame did is kept so a
// run can print it. Written for this project's host.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.zigythebird.playeranim.accessors.IAnimatedAvatar;
import com.zigythebird.playeranim.animation.PlayerAnimationController;
import com.zigythebird.playeranimcore.animation.layered.IAnimation;
import com.zigythebird.playeranimcore.api.firstPerson.FirstPersonMode;
import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import java.util.ArrayList;
import java.util.List;

public class GameRenderer {
    private final Minecraft minecraft;
    private float fovSetting = 70.0f;
    private final Camera camera = new Camera();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final LivingEntityRenderer livingEntityRenderer = new LivingEntityRenderer();
    private final List<String> lastFrame = new ArrayList<>();

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void render(DeltaTracker deltaTracker) {
        lastFrame.clear();
        if (minecraft.player == null) {
            return;
        }
        float partialTick = deltaTracker.getGameTimeDeltaPartialTick(true);
        camera.setup(minecraft.player);
        float fov = getFov(camera, partialTick, true);
        lastFrame.add("fov " + fov);
        CameraRenderState cameraState = new CameraRenderState();
        cameraState.orientation.set(camera.rotation());
        PoseStack poseStack = new PoseStack();
        bobHurt(cameraState, poseStack);
        bobView(cameraState, poseStack);
        Frustum frustum = new Frustum();
        SubmitNodeCollector collector = new SubmitNodeCollector();
        for (Entity entity : minecraft.level.entitiesForRendering()) {
            if (!entityRenderDispatcher.shouldRender(entity, frustum, camera.position().x, camera.position().y, camera.position().z)) {
                continue;
            }
            lastFrame.add("render " + entity);
            if (entity instanceof LivingEntity living) {
                livingEntityRenderer.submit(renderState(living), new PoseStack(), collector, cameraState);
            }
        }
        // The hand pass.
        getFov(camera, partialTick, false);
        if (playsFirstPersonModel(minecraft.player)) {
            LivingEntityRenderState state = renderState(minecraft.player);
            state.playerAnimLib$setFirstPersonPass(true);
            livingEntityRenderer.submit(state, new PoseStack(), collector, cameraState);
        }
        collector.submitted().forEach(model -> lastFrame.add("model " + model));
    }

    private static LivingEntityRenderState renderState(LivingEntity living) {
        LivingEntityRenderState state = new LivingEntityRenderState();
        state.entityId = living.getId();
        state.entityName = living.toString();
        state.hurtTime = living.hurtTime;
        return state;
    }

    private static boolean playsFirstPersonModel(Entity player) {
        if (!(player instanceof IAnimatedAvatar avatar)) {
            return false;
        }
        for (IAnimation layer : avatar.playerAnimLib$getAnimationLayers().values()) {
            if (layer.isActive() && layer instanceof PlayerAnimationController controller
                    && controller.getFirstPersonMode() == FirstPersonMode.THIRD_PERSON_MODEL) {
                return true;
            }
        }
        return false;
    }

    /** The FOV setting (the video option) in degrees, as the player sets it. */
    public void setFovSetting(float degrees) {
        this.fovSetting = degrees;
    }

    public float getFov(Camera camera, float partialTick, boolean useFovSetting) {
        return useFovSetting ? fovSetting : 70.0f;
    }

    private void bobHurt(CameraRenderState cameraRenderState, PoseStack poseStack) {
        if (minecraft.player != null && minecraft.player.hurtTime > 0) {
            poseStack.last().pose().rotateZ((float) Math.toRadians(14.0 * minecraft.player.hurtTime / 10.0));
            lastFrame.add("hurt shake " + minecraft.player.hurtTime);
        }
    }

    private void bobView(CameraRenderState cameraRenderState, PoseStack poseStack) {
        if (minecraft.player != null && minecraft.player.getDeltaMovement().lengthSqr() > 1.0E-4) {
            poseStack.last().pose().translate(0.0f, -0.05f, 0.0f);
            lastFrame.add("view bob");
        }
    }

    public List<String> lastFrame() {
        return lastFrame;
    }
}

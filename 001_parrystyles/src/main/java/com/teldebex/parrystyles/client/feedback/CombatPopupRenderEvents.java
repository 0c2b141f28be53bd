/*
 * Wires the popup states and renderers into Forge client events. Each client tick counts both
 * popup timers down once. After the full HUD overlay is drawn, both HUD popups are rendered. At
 * the end of world rendering, each player other than the local one gets a pose moved to their
 * camera-relative position, and both world renderers are called with it.
 */
package com.teldebex.parrystyles.client.feedback;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "parrystyles", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CombatPopupRenderEvents {
    private CombatPopupRenderEvents() {
    }

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in both START and END phases; counting only at END keeps each popup at
        // 12 ticks.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        ClientCombatPopup.tick();
        ClientStyleFeedPopup.tick();
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // The Post event fires once per overlay element; keeping only ALL draws the popups once
        // per frame.
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) {
            return;
        }

        MatrixStack poseStack = event.getMatrixStack();
        CombatPopupRenderer.renderHud(poseStack);
        ClientStyleFeedPopupRenderer.renderHud(poseStack);
    }

    @SubscribeEvent
    public static void onRenderWorld(RenderWorldLastEvent event) {
        Minecraft mc = Minecraft.func_71410_x();

        // No world or local player exists, for example before a world is joined, so there is
        // nothing to draw.
        if (mc.field_71441_e == null || mc.field_71439_g == null) {
            return;
        }

        MatrixStack poseStack = event.getMatrixStack();
        // The world pose is camera-relative, so each player's position has the camera position
        // subtracted.
        double camX = mc.field_71460_t.func_215316_n().func_216785_c().field_72450_a;
        double camY = mc.field_71460_t.func_215316_n().func_216785_c().field_72448_b;
        double camZ = mc.field_71460_t.func_215316_n().func_216785_c().field_72449_c;

        for (PlayerEntity player : mc.field_71441_e.func_217369_A()) {
            // Skipped here as well as in the renderers, saving a push and pop per frame.
            if (player == mc.field_71439_g) {
                continue;
            }

            // Move to the player's position relative to the camera
            poseStack.func_227860_a_();
            poseStack.func_227861_a_(player.func_226277_ct_() - camX, player.func_226278_cu_() - camY,
                    player.func_226281_cx_() - camZ);
            CombatPopupRenderer.renderWorld(poseStack, player);
            ClientStyleFeedPopupRenderer.renderWorld(poseStack, player);
            // Popping restores the pose so the next player's translation starts from the camera
            // origin again.
            poseStack.func_227865_b_();
        }
    }
}

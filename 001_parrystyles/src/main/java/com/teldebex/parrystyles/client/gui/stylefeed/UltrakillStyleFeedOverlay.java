/*
 * Client-side Forge event subscriber that drives and draws the style feed. At the end of each
 * client tick it ages StyleFeedManager entries, or clears them when the client's world field is
 * null. After the full in-game overlay is drawn, it paints a translucent panel to the right of
 * screen centre and lists the entries top-down, newest first. Each line is tinted with its own
 * fading alpha.
 */
package com.teldebex.parrystyles.client.gui.stylefeed;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class UltrakillStyleFeedOverlay {
    private static final int PANEL_WIDTH = 170;
    private static final int PANEL_HEIGHT = 70;
    private static final int OFFSET_X = 85;
    private static final int OFFSET_Y = -45;
    private static final int TEXT_X = 8;
    private static final int TEXT_Y = 8;
    private static final int LINE_SPACING = 12;
    private static final int PANEL_COLOR = 0x66000000;

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        // Acting only in the END phase keeps entries from ageing twice per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft.field_71441_e == null) {
            // Clearing while no world is loaded keeps stale entries from appearing when the next
            // world starts.
            StyleFeedManager.clear();
            return;
        }
        StyleFeedManager.tick();
    }

    @SubscribeEvent
    public static void render(RenderGameOverlayEvent.Post event) {
        // Filtering on ALL keeps the panel from being drawn again for every other overlay element.
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) {
            return;
        }
        if (!StyleFeedManager.isPanelVisible()) {
            return;
        }
        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft.field_71439_g == null) {
            return;
        }

        MatrixStack poseStack = event.getMatrixStack();
        int screenWidth = minecraft.func_228018_at_().func_198107_o();
        int screenHeight = minecraft.func_228018_at_().func_198087_p();
        // On a 480x270 scaled screen the panel origin is x 325 and y 90.
        int x = screenWidth / 2 + OFFSET_X;
        int y = screenHeight / 2 + OFFSET_Y;

        AbstractGui.func_238467_a_(poseStack, x, y, x + PANEL_WIDTH, y + PANEL_HEIGHT, PANEL_COLOR);

        int drawY = y + TEXT_Y;
        for (StyleFeedEntry entry : StyleFeedManager.getEntries()) {
            // The alpha goes into the top byte over the entry's RGB: a half-faded entry gives
            // alpha 127, that is 0x7F.
            int alpha = (int) (entry.getAlpha() * 255);
            int color = (alpha << 24) | (entry.getColor() & 0x00FFFFFF);
            minecraft.field_71466_p.func_238421_b_(poseStack, entry.getText(), x + TEXT_X, drawY, color);
            drawY += LINE_SPACING;
        }
    }
}

/*
 * Fills the whole GUI-scaled screen with white on each frame while FlashManager reports active,
 * and puts FlashManager's alpha in the top byte of the colour; when it is not active, nothing is
 * drawn.
 */
package com.teldebex.parrystyles.client.overlay;

import com.teldebex.parrystyles.client.feedback.FlashManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Full-screen white flash drawn while FlashManager is active, at FlashManager's alpha.
 */
public final class FlashOverlay {
    private static final int WHITE = 0x00FFFFFF;

    private FlashOverlay() {}

    public static void render(GuiGraphicsExtractor g) {
        if (!FlashManager.isActive()) return;

        Minecraft mc = Minecraft.getInstance();
        int width = mc.getWindow().getGuiScaledWidth();
        int height = mc.getWindow().getGuiScaledHeight();

        // WHITE has a zero alpha byte, so an alpha of 0x82 gives 0x82FFFFFF.
        g.fill(0, 0, width, height, (FlashManager.getAlpha() << 24) | WHITE);
    }
}

/*
 * Covers the whole GUI-scaled screen with one of eight textures while UltrakillMemeManager is
 * active, choosing the texture from the manager's current scale. A scale at or below zero draws
 * nothing.
 */
package com.teldebex.parrystyles.client.overlay;

import com.teldebex.parrystyles.client.feedback.UltrakillMemeManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class UltrakillMemeOverlay {
    private static final int VARIANT_COUNT = 8;

    private UltrakillMemeOverlay() {}

    public static void render(GuiGraphicsExtractor g) {
        if (!UltrakillMemeManager.isActive()) return;

        float scale = UltrakillMemeManager.getScale();
        if (scale <= 0.0f) return;

        Minecraft mc = Minecraft.getInstance();
        int width = mc.getWindow().getGuiScaledWidth();
        int height = mc.getWindow().getGuiScaledHeight();

        int x = 0;
        int y = 0;

        // The scale is mapped onto 1..8 and clamped: 0.3 gives round(2.4) = 2, 0.01 rounds to 0
        // and is raised to 1, and anything above 1 stays at 8.
        int variant = Math.max(1, Math.min(VARIANT_COUNT, Math.round(scale * VARIANT_COUNT)));
        Identifier texture = variantOf(variant);

        // UVs 0 to 1 stretch the full texture over the screen, whatever its aspect ratio.
        g.blit(texture, x, y, x + width, y + height, 0.0f, 1.0f, 0.0f, 1.0f);
    }

    private static Identifier variantOf(int variant) {
        return Identifier.fromNamespaceAndPath("parrystyles", "textures/gui/ultrakill_meme_" + variant + ".png");
    }
}

/*
 * Draws a fixed "TECH BONUS 2000 pts" popup near the top-right while TechBonusManager reports a
 * popup, and uses the popup's age in ticks to animate its entry. For the first ENTER_TICKS ticks
 * it slides left from 90 pixels past its resting spot with a cubic ease-out, then stays still. All
 * text is drawn inside a pushed pose scaled by 1.4, so the offsets inside it are in unscaled
 * units.
 */
package com.teldebex.parrystyles.client.overlay;

import com.teldebex.parrystyles.client.feedback.TechBonusManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public final class TechBonusOverlay {
    private static final int ENTER_TICKS = 8;
    private static final float ENTER_DISTANCE = 90.0f;
    private static final int Y = 38;
    private static final float SCALE = 1.4f;

    private static final int COLOR_TITLE = 0xFFFF8800;
    private static final int COLOR_POINTS = 0xFF55FFFF;
    private static final int COLOR_PTS = 0xFFFFFF66;
    private static final int SHADOW = 0x66000000;

    private TechBonusOverlay() {}

    public static void render(GuiGraphicsExtractor g) {
        if (!TechBonusManager.hasHudPopup()) return;

        Minecraft mc = Minecraft.getInstance();
        Font font = mc.font;

        int width = mc.getWindow().getGuiScaledWidth();
        int age = TechBonusManager.getHudAge();

        // The resting spot is 115 GUI pixels in from the right edge, whatever the text width.
        float finalX = width - 115;
        float x = finalX;

        // Slide in from the right during the first ticks
        if (age < ENTER_TICKS) {
            float progress = age / (float) ENTER_TICKS;
            progress = easeOut(progress);
            // At age 4, progress 0.5 eases to 0.875, so x sits 90 * 0.125 = 11.25 pixels right of
            // finalX.
            x = finalX + ENTER_DISTANCE * (1.0f - progress);
        }

        // The push/pop pair keeps this translate and scale from reaching any later HUD drawing.
        g.pose().pushMatrix();
        g.pose().translate(x, Y);
        g.pose().scale(SCALE, SCALE);

        g.text(font, "TECH BONUS", 1, 1, SHADOW);
        g.text(font, "TECH BONUS", 0, 0, COLOR_TITLE);

        g.text(font, "2000", 1, 14, SHADOW);
        g.text(font, "2000", 0, 13, COLOR_POINTS);
        // "pts" is placed beside the number by a fixed 31-unit offset, not by a measured width.
        g.text(font, "pts", 32, 14, SHADOW);
        g.text(font, "pts", 31, 13, COLOR_PTS);

        g.pose().popMatrix();
    }

    // Cubic ease-out
    private static float easeOut(float x) {
        return 1.0f - (float) Math.pow(1.0f - x, 3.0);
    }
}

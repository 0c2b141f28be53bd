/*
 * Draws a fixed TECH BONUS 2000 pts popup near the top right of the HUD whenever TechBonusManager
 * reports one, sliding it in from the right during its first eight ticks. Each string is drawn
 * twice, first a translucent black copy one unit down and right, then the colored text. Both
 * copies are drawn inside a pushed matrix that moves to the popup position and scales by 1.4, so
 * these offsets scale with the text.
 */
package com.teldebex.parrystyles.client.overlay;

import com.teldebex.parrystyles.client.feedback.TechBonusManager;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

public final class TechBonusOverlay {

    private TechBonusOverlay() {}

    private static final int ENTER_TICKS = 8;
    private static final float ENTER_DISTANCE = 90f;

    private static final int Y = 38;
    private static final float SCALE = 1.4f;

    private static final int COLOR_TITLE = 0xFFFF8800;
    private static final int COLOR_POINTS = 0xFF55FFFF;
    private static final int COLOR_PTS = 0xFFFFFF66;

    private static final int SHADOW = 0x66000000;

    public static void render(class_332 guiGraphics) {

        if (!TechBonusManager.hasHudPopup()) return;

        class_310 minecraft = class_310.method_1551();
        class_327 font = minecraft.field_1772;

        int screenWidth = minecraft.method_22683().method_4486();

        int age = TechBonusManager.getHudAge();

        float baseX = screenWidth - 115;
        float x = baseX;

        // Slide in from the right during the first ticks
        if (age < ENTER_TICKS) {

            // Example: at age 4, t = 0.5 eases to 0.875, which leaves the popup 0.125 × 90 = 11.25
            // pixels right of screenWidth - 115.
            float t = age / (float) ENTER_TICKS;
            t = easeOut(t);

            x += (1f - t) * ENTER_DISTANCE;
        }

        guiGraphics.method_51448().pushMatrix();

        guiGraphics.method_51448().translate(x, Y);
        guiGraphics.method_51448().scale(SCALE, SCALE);

        guiGraphics.method_25303(font, "TECH BONUS", 1, 1, SHADOW);
        guiGraphics.method_25303(font, "TECH BONUS", 0, 0, COLOR_TITLE);

        guiGraphics.method_25303(font, "2000", 1, 14, SHADOW);
        guiGraphics.method_25303(font, "2000", 0, 13, COLOR_POINTS);

        guiGraphics.method_25303(font, "pts", 32, 14, SHADOW);
        guiGraphics.method_25303(font, "pts", 31, 13, COLOR_PTS);

        guiGraphics.method_51448().popMatrix();
    }

    private static float easeOut(float x) {
        // Cubic ease-out: it maps 0 to 0 and 1 to 1, moving fast at first and slowing toward the
        // end.
        return 1f - (float)Math.pow(1f - x, 3);
    }
}

/*
 * Draws the style feed as a translucent black panel offset right of and above screen center, with
 * one text line per StyleFeedManager entry. Each line is colored by its entry type and faded by
 * that entry's alpha. The panel's size is fixed: with 5 units of top padding and 14 units per row,
 * text from the seventh row on crosses or passes its 90-unit bottom edge.
 */
package com.teldebex.parrystyles.client.overlay;

import com.teldebex.parrystyles.client.feedback.StyleFeedEntry;
import com.teldebex.parrystyles.client.feedback.StyleFeedManager;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

public final class UltrakillStyleFeedOverlay {

    private UltrakillStyleFeedOverlay() {}

    private static final int CENTER_OFFSET_X = 35;
    private static final int CENTER_OFFSET_Y = -40;

    private static final int PANEL_WIDTH = 160;
    private static final int PANEL_HEIGHT = 90;
    private static final int ENTRY_HEIGHT = 14;

    private static final int PADDING = 6;

    private static final int PANEL_BACKGROUND = 0x88000000;
    private static final int PANEL_PADDING = 5;

    public static void render(class_332 guiGraphics) {

        if (StyleFeedManager.isEmpty()) return;

        class_310 minecraft = class_310.method_1551();
        class_327 font = minecraft.field_1772;

        int screenWidth = minecraft.method_22683().method_4486();
        int screenHeight = minecraft.method_22683().method_4502();

        int centerX = screenWidth / 2;
        int centerY = screenHeight / 2;

        // Example: on a 480 by 270 GUI the panel spans x 275 to 435 and y 95 to 185.
        int x = centerX + CENTER_OFFSET_X;
        int y = centerY + CENTER_OFFSET_Y;

        guiGraphics.method_25294(
                x,
                y,
                x + PANEL_WIDTH,
                y + PANEL_HEIGHT,
                PANEL_BACKGROUND
        );

        List<StyleFeedEntry> entries = StyleFeedManager.getEntries();

        int entryY = y + PANEL_PADDING;

        // Newest entries are drawn first
        for (int i = entries.size() - 1; i >= 0; i--) {

            StyleFeedEntry entry = entries.get(i);

            // applyAlpha treats this as a value from 0 to 255, where 255 keeps the color's own
            // alpha.
            int alpha = entry.getAlpha();

            int baseColor = getColor(entry);

            int textColor = applyAlpha(baseColor, alpha);

            guiGraphics.method_25303(
                    font,
                    entry.getType().getDisplayText(),
                    x + PADDING,
                    entryY,
                    textColor
            );

            entryY += ENTRY_HEIGHT;
        }
    }

    private static int getColor(StyleFeedEntry entry) {

        // Same mapping as CombatPopupRenderer.getColor, so the two have to change together; any
        // type not listed gets green.
        switch (entry.getType()) {

            case SELF_PARRY:
                return 0xFFFFFF55;

            case PROJECTILE_PARRY:
                return 0xFF55FFFF;

            case PERFECT_PARRY:
                return 0xFFFFAA00;

            case RE_PARRY:
                return 0xFFFF5555;

            default:
                return 0xFF55FF55;
        }
    }

    private static int applyAlpha(int color, int alpha) {

        int a = (color >> 24) & 255;
        // Scales the alpha rather than replacing it: 0xFF with alpha 128 gives 255 × 128 / 255 =
        // 128, so the top byte becomes 0x80 and the RGB is kept.
        a = a * alpha / 255;

        return (a << 24) | (color & 0x00FFFFFF);
    }
}

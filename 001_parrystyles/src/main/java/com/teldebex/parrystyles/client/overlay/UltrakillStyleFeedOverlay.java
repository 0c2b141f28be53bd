/*
 * Draws a translucent panel to the right of and above screen center that lists style feed entries,
 * newest at the top. Each entry is coloured by its parry type and faded by its own alpha. The
 * panel is still drawn when the feed is empty but the style meter has style, so it then shows as a
 * bare background. The CENTER_OFFSET values match UltrakillStyleMeterOverlay, which places its bar
 * just above this panel's top edge.
 */
package com.teldebex.parrystyles.client.overlay;

import com.teldebex.parrystyles.client.feedback.StyleFeedEntry;
import com.teldebex.parrystyles.client.feedback.StyleFeedManager;
import com.teldebex.parrystyles.client.feedback.UltrakillStyleMeter;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public final class UltrakillStyleFeedOverlay {
    private static final int CENTER_OFFSET_X = 35;
    private static final int CENTER_OFFSET_Y = -40;
    private static final int PANEL_WIDTH = 160;
    private static final int PANEL_HEIGHT = 90;
    private static final int ENTRY_HEIGHT = 14;
    private static final int PADDING = 6;
    private static final int PANEL_BACKGROUND = 0x88000000;
    private static final int PANEL_PADDING = 5;

    private UltrakillStyleFeedOverlay() {}

    public static void render(GuiGraphicsExtractor g) {
        if (StyleFeedManager.isEmpty() && !UltrakillStyleMeter.hasStyle()) return;

        Minecraft mc = Minecraft.getInstance();
        Font font = mc.font;

        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int screenHeight = mc.getWindow().getGuiScaledHeight();
        int centerX = screenWidth / 2;
        int centerY = screenHeight / 2;

        int x = centerX + CENTER_OFFSET_X;
        int y = centerY + CENTER_OFFSET_Y;

        // The panel height is fixed and does not grow with the list. Rows start 5 pixels down and
        // step by 14, so the sixth row starts 75 pixels in.
        g.fill(x, y, x + PANEL_WIDTH, y + PANEL_HEIGHT, PANEL_BACKGROUND);

        List<StyleFeedEntry> entries = StyleFeedManager.getEntries();
        int entryY = y + PANEL_PADDING;

        // Newest entries first
        for (int i = entries.size() - 1; i >= 0; i--) {
            StyleFeedEntry entry = entries.get(i);
            int alpha = entry.getAlpha();
            // A perfect parry with entry alpha 128 has base alpha 255, so 255 * 128 / 255 = 128
            // gives 0x80FFAA00.
            int textColor = applyAlpha(getColor(entry), alpha);

            // Text is drawn without a shadow, at a fixed 6-pixel inset from the panel's left edge.
            g.text(font, entry.getType().getDisplayText(), x + PADDING, entryY, textColor);
            entryY += ENTRY_HEIGHT;
        }
    }

    /**
     * Any type not listed here falls through to green.
     */
    private static int getColor(StyleFeedEntry entry) {
        return switch (entry.getType()) {
            case SELF_PARRY -> 0xFFFFFF55;
            case PROJECTILE_PARRY -> 0xFF55FFFF;
            case PERFECT_PARRY -> 0xFFFFAA00;
            case RE_PARRY -> 0xFFFF5555;
            default -> 0xFF55FF55;
        };
    }

    // Scales the color's own alpha by the given 0-255 alpha
    private static int applyAlpha(int color, int alpha) {
        // The mask reads the top byte as unsigned even though >> sign-extends. Multiplying before
        // dividing keeps integer precision, so 255 * 100 / 255 gives exactly 100.
        int scaledAlpha = ((color >> 24) & 0xFF) * alpha / 255;
        return (scaledAlpha << 24) | (color & 0x00FFFFFF);
    }
}

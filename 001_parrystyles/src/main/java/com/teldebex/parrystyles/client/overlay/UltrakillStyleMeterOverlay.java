/*
 * Draws the style rank box and fill bar above the style feed panel while UltrakillStyleMeter has
 * style. The layout runs bottom-up: the bar sits 6 pixels above the feed panel's top edge, and the
 * rank box sits 4 pixels above the bar, centred over it. The rank shows either as a large letter
 * followed by the smaller rest of its name, or, when the letter is empty, as the whole name at the
 * large scale. At max rank, both the large text and the bar fill use gold instead of the meter's
 * rank colour.
 */
package com.teldebex.parrystyles.client.overlay;

import com.teldebex.parrystyles.client.feedback.UltrakillStyleMeter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public final class UltrakillStyleMeterOverlay {
    private static final int CENTER_OFFSET_X = 35;
    private static final int CENTER_OFFSET_Y = -40;
    private static final int BAR_WIDTH = 160;
    private static final int BAR_HEIGHT = 10;
    private static final float RANK_SCALE = 2.0f;
    private static final float RANK_REST_SCALE = 1.2f;
    private static final int LETTER_GAP = 4;
    private static final int RANK_REST_COLOR = 0xFFFFFFF0;
    private static final int BAR_TO_PANEL_GAP = 6;
    private static final int RANK_TO_BAR_GAP = 4;
    private static final int RANK_PADDING = 6;
    private static final int BAR_BACKGROUND = 0x88000000;
    private static final int BAR_BORDER = 0xFF333333;
    private static final int RANK_BACKGROUND = 0x88000000;
    private static final int RANK_SHADOW = 0x66000000;

    private UltrakillStyleMeterOverlay() {}

    public static void render(GuiGraphicsExtractor g) {
        if (!UltrakillStyleMeter.hasStyle()) return;

        Minecraft mc = Minecraft.getInstance();
        Font font = mc.font;

        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int screenHeight = mc.getWindow().getGuiScaledHeight();
        int centerX = screenWidth / 2;
        int centerY = screenHeight / 2;

        int x = centerX + CENTER_OFFSET_X;
        // On a 480x270 GUI, centerY is 135, so barY = 135 - 40 - 10 - 6 = 79, while the feed panel
        // starts at 95.
        int barY = centerY + CENTER_OFFSET_Y - BAR_HEIGHT - BAR_TO_PANEL_GAP;

        String rank = UltrakillStyleMeter.getRankName();
        int rankColor = UltrakillStyleMeter.isAtMaxRank() ? 0xFFFFD700 : UltrakillStyleMeter.getRankColor();
        String letter = UltrakillStyleMeter.getRankLetter();
        String rest = UltrakillStyleMeter.getRankNameRest();

        // Widths are measured in unscaled font units and multiplied by each draw scale so the box
        // fits the scaled text. The cast truncates, so width 7 at 1.2 gives 8.
        int letterWidth = (int)(font.width(letter) * RANK_SCALE);
        int restWidth = (int)(font.width(rest) * RANK_REST_SCALE);
        int textWidth = letter.isEmpty() ? (int)(font.width(rank) * RANK_SCALE) : letterWidth + LETTER_GAP + restWidth;
        // A fixed height of 18 covers the letter at 2x scale. Padding of 6 on each side makes the
        // box 30 high.
        int textHeight = 18;

        int rankBoxWidth = textWidth + RANK_PADDING * 2;
        int rankBoxHeight = textHeight + RANK_PADDING * 2;
        // This centres the box over the bar. A box wider than 160 gets a negative offset and
        // overhangs both ends equally.
        int rankBoxX = x + (BAR_WIDTH - rankBoxWidth) / 2;
        int rankBoxY = barY - rankBoxHeight - RANK_TO_BAR_GAP;

        g.fill(rankBoxX, rankBoxY, rankBoxX + rankBoxWidth, rankBoxY + rankBoxHeight, RANK_BACKGROUND);

        int leftX = rankBoxX + RANK_PADDING;
        String largeText = letter.isEmpty() ? rank : letter;

        g.pose().pushMatrix();
        g.pose().translate(leftX, rankBoxY + RANK_PADDING);
        g.pose().scale(RANK_SCALE, RANK_SCALE);
        g.text(font, largeText, 1, 1, RANK_SHADOW);
        g.text(font, largeText, 0, 0, rankColor);
        g.pose().popMatrix();

        if (!letter.isEmpty()) {
            int restHeight = 10;
            // The rest text at 1.2 scale is treated as 10 high, so it is shifted (18 - 10) / 2 = 4
            // down to sit centred beside the letter.
            int verticalOffset = (textHeight - restHeight) / 2;
            int restY = rankBoxY + RANK_PADDING + verticalOffset;

            g.pose().pushMatrix();
            g.pose().translate(leftX + letterWidth + LETTER_GAP, restY);
            g.pose().scale(RANK_REST_SCALE, RANK_REST_SCALE);
            g.text(font, rest, 1, 1, RANK_SHADOW);
            g.text(font, rest, 0, 0, RANK_REST_COLOR);
            g.pose().popMatrix();
        }

        // The background goes first, then the fill, then the border last, so the border covers the
        // fill's edges.
        g.fill(x, barY, x + BAR_WIDTH, barY + BAR_HEIGHT, BAR_BACKGROUND);

        // The fill fraction scales the width inside the border; for example, 0.5 gives 79 pixels.
        int fillWidth = (int)((BAR_WIDTH - 2) * UltrakillStyleMeter.getFill());
        // The fill is skipped when the fraction truncates to zero pixels, as any fill below 1/158
        // does.
        if (fillWidth > 0) {
            g.fill(x + 1, barY + 1, x + 1 + fillWidth, barY + BAR_HEIGHT - 1, rankColor);
        }

        // Four one-pixel strips draw the border in the order top, bottom, left, right.
        g.fill(x, barY, x + BAR_WIDTH, barY + 1, BAR_BORDER);
        g.fill(x, barY + BAR_HEIGHT - 1, x + BAR_WIDTH, barY + BAR_HEIGHT, BAR_BORDER);
        g.fill(x, barY, x + 1, barY + BAR_HEIGHT, BAR_BORDER);
        g.fill(x + BAR_WIDTH - 1, barY, x + BAR_WIDTH, barY + BAR_HEIGHT, BAR_BORDER);
    }
}

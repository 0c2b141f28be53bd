/*
 * Draws TECH BONUS and style-feed popups for other players, never for the local player, based on
 * what TechBonusManager and StyleFeedManager hold for each entity id. The matrix-stack path starts
 * in renderWorldPopups, which moves from camera space to each player's position. renderWorld and
 * renderStyleFeed then lift the text above the head, turn it toward the camera and shrink it. The
 * GuiGraphics overloads draw the same text at fixed coordinates around the current graphics
 * origin. Every line is drawn twice: a black copy offset by one unit, then the colored copy.
 */
package com.teldebex.parrystyles.client.render;

import com.teldebex.parrystyles.client.feedback.StyleFeedManager;
import com.teldebex.parrystyles.client.feedback.StyleFeedType;
import com.teldebex.parrystyles.client.feedback.TechBonusManager;

import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_746;

public final class CombatPopupRenderer {

    private CombatPopupRenderer() {}

    /**
     * Expects the stack already translated to the player's position by renderWorldPopups. It
     * pushes its own entry and pops it at the end, so the caller's transform comes back unchanged.
     */
    public static void renderWorld(
            class_4587 matrices,
            class_4597 buffers,
            class_1657 player
    ) {
        if (!TechBonusManager.hasWorldPopup(player.method_5628())) {
            return;
        }

        class_310 minecraft = class_310.method_1551();
        class_746 localPlayer = minecraft.field_1724;
        // Compares by reference, so the popup shows only above other players and nothing is drawn
        // when no local player exists.
        if (localPlayer == null || localPlayer == player) {
            return;
        }

        class_327 font = minecraft.field_1772;
        minecraft.method_1561();

        // Billboard above the player's head, facing the camera
        matrices.method_22903();
        matrices.method_22904(0.0D, player.method_17682() + 1.05D, 0.0D);
        matrices.method_22907(minecraft.field_1773.method_19418().method_23767());
        // Negative x and y turn the downward-growing font space right way up for the camera-facing
        // rotation, and 0.025 sets the world size of one font unit; e.g. the 11-unit gap between
        // title and score becomes 0.275 blocks.
        matrices.method_22905(-0.025F, -0.025F, 0.025F);

        class_2561 title = class_2561.method_43470("TECH BONUS");
        class_2561 score = class_2561.method_43470("2000 pts");

        // The widths center each line: a title 60 units wide starts at x -30, and its shadow
        // starts at -29, one unit lower.
        int titleWidth = font.method_27525(title);
        int scoreWidth = font.method_27525(score);

        // 15728880 = full brightness light coordinate
        font.method_27522(
                title,
                -titleWidth / 2.0F + 1.0F,
                1.0F,
                0x000000,
                false,
                matrices.method_23760().method_23761(),
                buffers,
                class_327.class_6415.field_33993,
                0,
                15728880
        );

        font.method_27522(
                title,
                -titleWidth / 2.0F,
                0.0F,
                0xFF8800,
                false,
                matrices.method_23760().method_23761(),
                buffers,
                class_327.class_6415.field_33993,
                0,
                15728880
        );

        font.method_27522(
                score,
                -scoreWidth / 2.0F + 1.0F,
                12.0F,
                0x000000,
                false,
                matrices.method_23760().method_23761(),
                buffers,
                class_327.class_6415.field_33993,
                0,
                15728880
        );

        font.method_27522(
                score,
                -scoreWidth / 2.0F,
                11.0F,
                0x55FFFF,
                false,
                matrices.method_23760().method_23761(),
                buffers,
                class_327.class_6415.field_33993,
                0,
                15728880
        );

        // Pops the entry pushed above; without it this player's lift, rotation and scale would
        // stay on the caller's stack.
        matrices.method_22909();
    }

    public static void renderStyleFeed(class_4587 matrices,
                                       class_4597 buffers,
                                       class_1657 player) {

        if (!StyleFeedManager.hasWorldPopup(player.method_5628())) return;

        // popup.type picks both the displayed text and its color.
        var popup = StyleFeedManager.getWorldPopup(player.method_5628());
        if (popup == null) return;

        class_310 minecraft = class_310.method_1551();
        class_746 localPlayer = minecraft.field_1724;
        if (localPlayer == null || localPlayer == player) return;

        class_327 font = minecraft.field_1772;

        matrices.method_22903();
        // Same anchor and transform as renderWorld, and the text sits at y 0 like the TECH BONUS
        // title, so a player with both popups gets them in the same spot.
        matrices.method_22904(0, player.method_17682() + 1.05, 0);

        matrices.method_22907(minecraft.field_1773.method_19418().method_23767());
        matrices.method_22905(-0.025F, -0.025F, 0.025F);

        class_2561 text = class_2561.method_43470(popup.type.getDisplayText());
        int width = font.method_27525(text);

        // getColor returns full-alpha ARGB, which is passed straight to the font as the text
        // color.
        int color = getColor(popup.type);

        font.method_27522(
                text,
                -width / 2.0F + 1,
                1,
                0x000000,
                false,
                matrices.method_23760().method_23761(),
                buffers,
                class_327.class_6415.field_33993,
                0,
                15728880
        );

        font.method_27522(
                text,
                -width / 2.0F,
                0,
                color,
                false,
                matrices.method_23760().method_23761(),
                buffers,
                class_327.class_6415.field_33993,
                0,
                15728880
        );

        matrices.method_22909();
    }

    /**
     * Same mapping as UltrakillStyleFeedOverlay.getColor; types not listed fall back to green
     * 0xFF55FF55.
     */
    private static int getColor(StyleFeedType type) {

        switch (type) {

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

    public static void renderWorldPopups(
            class_4587 matrices,
            class_4597 consumers
    ) {
        class_310 mc = class_310.method_1551();
        // Needs both a world and a local player; the loop below also visits the local player, whom
        // renderWorld and renderStyleFeed then skip.
        if (mc.field_1687 == null || mc.field_1724 == null) return;

        // Subtracting the camera position gives camera-relative offsets; e.g. a player at x 105
        // with the camera at x 100 is translated 5 along x.
        class_243 cam = mc.field_1773.method_19418().method_71156();

        for (var player : mc.field_1687.method_18456()) {

            // A per-player push and pop keeps one player's translation from carrying into the
            // next.
            matrices.method_22903();

            // Move from camera space to the player's position
            matrices.method_22904(
                    player.method_23317() - cam.field_1352,
                    player.method_23318() - cam.field_1351,
                    player.method_23321() - cam.field_1350
            );

            renderWorld(matrices, consumers, player);
            renderStyleFeed(matrices, consumers, player);

            matrices.method_22909();
        }
    }

    public static void renderWorldPopups(class_332 guiGraphics) {

        class_310 minecraft = class_310.method_1551();

        if (minecraft.field_1687 == null || minecraft.field_1724 == null) {
            return;
        }

        // Same loop without any per-player translation, so every popup is drawn around whatever
        // origin guiGraphics currently has.
        for (class_1657 player : minecraft.field_1687.method_18456()) {

            renderWorld(guiGraphics, player);
            renderStyleFeed(guiGraphics, player);
        }
    }

    /**
     * GUI variant of renderWorld with the same checks and text. It centers with integer division
     * and draws the score white instead of cyan.
     */
    public static void renderWorld(
            class_332 guiGraphics,
            class_1657 player
    ) {
        if (!TechBonusManager.hasWorldPopup(player.method_5628())) {
            return;
        }

        class_310 minecraft = class_310.method_1551();
        class_746 localPlayer = minecraft.field_1724;

        if (localPlayer == null || localPlayer == player) {
            return;
        }

        class_327 font = minecraft.field_1772;

        class_2561 title = class_2561.method_43470("TECH BONUS");
        class_2561 score = class_2561.method_43470("2000 pts");

        int titleWidth = font.method_27525(title);
        int scoreWidth = font.method_27525(score);

        // Integer division truncates toward zero: a width of 61 gives -30, so the shadow starts at
        // -29.
        guiGraphics.method_27535(
                font,
                title,
                -titleWidth / 2 + 1,
                1,
                0xFF000000
        );

        guiGraphics.method_27535(
                font,
                title,
                -titleWidth / 2,
                0,
                0xFFFF8800
        );

        guiGraphics.method_27535(
                font,
                score,
                -scoreWidth / 2 + 1,
                12,
                0xFF000000
        );

        guiGraphics.method_27535(
                font,
                score,
                -scoreWidth / 2,
                11,
                0xFFFFFFFF
        );
    }

    /**
     * GUI variant of renderStyleFeed; it measures the plain String with method_1727 instead of
     * measuring a text component.
     */
    public static void renderStyleFeed(class_332 guiGraphics,
                                       class_1657 player) {

        if (!StyleFeedManager.hasWorldPopup(player.method_5628())) {
            return;
        }

        var popup = StyleFeedManager.getWorldPopup(player.method_5628());
        if (popup == null) return;

        class_310 minecraft = class_310.method_1551();
        class_746 localPlayer = minecraft.field_1724;
        if (localPlayer == null || localPlayer == player) return;

        class_327 font = minecraft.field_1772;

        String text = popup.type.getDisplayText();
        int width = font.method_1727(text);

        int color = getColor(popup.type);

        guiGraphics.method_25303(font, text,
                -width / 2 + 1, 1,
                0xFF000000);

        guiGraphics.method_25303(font, text,
                -width / 2, 0,
                color);
    }
}

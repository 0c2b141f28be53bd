/*
 * Draws the style-feed popup from ClientStyleFeedPopup state in two places. renderHud scales the
 * type's text near the top-right of the screen, growing it briefly at the start. renderWorld draws
 * the same text as a camera-facing label above one remote player. Both draw a black copy offset by
 * one unit as a drop shadow and skip drawing if no type is set.
 */
package com.teldebex.parrystyles.client.feedback;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.teldebex.parrystyles.client.gui.stylefeed.StyleFeedType;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.vector.Matrix4f;

public final class ClientStyleFeedPopupRenderer {
    /**
     * Must equal the 12 ticks set in ClientStyleFeedPopup, or the pop-in phase would be timed
     * wrongly.
     */
    private static final int DURATION = 12;
    private static final int TEXT_COLOR = 0x72FF4A;

    private ClientStyleFeedPopupRenderer() {
    }

    public static void renderHud(MatrixStack poseStack) {
        if (!ClientStyleFeedPopup.hasHudPopup()) {
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();
        FontRenderer font = mc.field_71466_p;
        StyleFeedType type = ClientStyleFeedPopup.getHudType();
        if (type == null) {
            return;
        }

        int ticks = ClientStyleFeedPopup.getHudTicks();
        float scale = 1.35F;

        // Pop-in: scale shrinks back to normal over the first few ticks
        if (ticks > DURATION - 4) {
            // ticks runs 12 down to 9 here: at 12 progress is 1 and scale is 1.5; at 9 progress is
            // 0.25 and scale is 1.3875; from 8 on scale stays 1.35.
            float progress = (ticks - (DURATION - 4)) / 4.0F;
            scale = 1.35F + 0.15F * progress;
        }

        int screenWidth = mc.func_228018_at_().func_198107_o();
        // Anchored 125 pixels left of the right edge and 42 down, so the position follows window
        // width.
        float x = screenWidth - 125F;
        float y = 42.0F;

        String text = type.getDisplayText();

        poseStack.func_227860_a_();
        poseStack.func_227861_a_(x, y, 0.0);
        poseStack.func_227862_a_(scale, scale, 1.0F);

        // Offset black copy acts as a drop shadow
        font.func_238421_b_(poseStack, text, 1.0F, 1.0F, 0x000000);
        font.func_238421_b_(poseStack, text, 0.0F, 0.0F, TEXT_COLOR);

        poseStack.func_227865_b_();
    }

    /**
     * Expects poseStack already translated to the player's position relative to the camera, as
     * CombatPopupRenderEvents does before calling.
     */
    public static void renderWorld(MatrixStack poseStack, PlayerEntity player) {
        if (!ClientStyleFeedPopup.hasWorldPopup()) {
            return;
        }

        // Only the player whose entity id was recorded by showRemote gets the label.
        if (player.func_145782_y() != ClientStyleFeedPopup.getEntityId()) {
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();
        // The local player sees this popup on the HUD, not over their own head.
        if (mc.field_71439_g == player) {
            return;
        }

        FontRenderer font = mc.field_71466_p;
        StyleFeedType type = ClientStyleFeedPopup.getType();
        if (type == null) {
            return;
        }

        String text = type.getDisplayText();

        poseStack.func_227860_a_();

        // Billboard above the player's head, facing the camera
        poseStack.func_227861_a_(0.0, player.func_213302_cg() + 1.05, 0.0);
        poseStack.func_227863_a_(mc.func_175598_ae().func_229098_b_());
        // The negative X and Y flip the text so it reads upright and unmirrored in world space;
        // 0.025 shrinks font pixels to world size.
        poseStack.func_227862_a_(-0.025F, -0.025F, 0.025F);

        Matrix4f matrix = poseStack.func_227866_c_().func_227870_a_();
        IRenderTypeBuffer.Impl buffer = mc.func_228019_au_().func_228487_b_();

        int textWidth = font.func_78256_a(text);

        // Centered by halving the text width; the shadow copy sits one unit right and down.
        font.func_228079_a_(text, -textWidth / 2.0F + 1.0F, 1.0F, 0x000000, false, matrix, buffer, false, 0, 15728880);
        font.func_228079_a_(text, -textWidth / 2.0F, 0.0F, TEXT_COLOR, false, matrix, buffer, false, 0, 15728880);

        // Flushes the batched text so it is drawn while this pose is still on the stack.
        buffer.func_228461_a_();
        poseStack.func_227865_b_();
    }
}

/*
 * Draws the fixed "TECH BONUS" and "2000 pts" popup from ClientCombatPopup state. renderHud
 * animates it near the top-right of the screen: the title slides in, overshoots slightly and
 * shrinks to its normal scale, and the score line appears a little later. renderWorld draws both
 * lines as a camera-facing label above the one remote player whose id was recorded. Every string
 * is drawn twice, with a black copy one unit down and right as a shadow.
 */
package com.teldebex.parrystyles.client.feedback;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.vector.Matrix4f;

public final class CombatPopupRenderer {
    /**
     * Must equal the 12 ticks set in ClientCombatPopup; all animation phases are measured from it.
     */
    private static final int DURATION = 12;
    /**
     * Horizontal distance in pixels the title starts to the right of its resting place.
     */
    private static final float START_OFFSET = 60.0F;

    private CombatPopupRenderer() {
    }

    public static void renderHud(MatrixStack poseStack) {
        if (!ClientCombatPopup.hasHudPopup()) {
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();
        FontRenderer font = mc.field_71466_p;
        int ticks = ClientCombatPopup.getHudTicks();

        float offsetX = 0.0F;

        // Slide in from the right, then a small overshoot bounce
        if (ticks > DURATION - 6) {
            // Squaring eases the slide: at ticks 12 the offset is 60, at 9 it is 15 (0.5 squared
            // times 60), and at 7 it is about 1.7.
            float progress = (ticks - (DURATION - 6)) / 6.0F;
            progress *= progress;
            offsetX = START_OFFSET * progress;
        } else if (ticks == DURATION - 6) {
            offsetX = -3.0F;
        } else if (ticks == DURATION - 7) {
            offsetX = -1.0F;
        }

        float scale = 1.65F;

        if (ticks > DURATION - 4) {
            // Over ticks 12 to 9 scale drops from 1.85 to 1.7, then stays at 1.65.
            float progress = (ticks - (DURATION - 4)) / 4.0F;
            scale = 1.65F + 0.20F * progress;
        }

        int screenWidth = mc.func_228018_at_().func_198107_o();

        // Anchored 120 pixels left of the right edge, plus the slide offset.
        float x = screenWidth - 120F + offsetX;
        float y = 34.0F;

        poseStack.func_227860_a_();
        poseStack.func_227861_a_(x, y, 0.0);
        poseStack.func_227862_a_(scale, scale, 1.0F);

        font.func_238421_b_(poseStack, "TECH BONUS", 1.0F, 1.0F, 0x000000);
        font.func_238421_b_(poseStack, "TECH BONUS", 0.0F, 0.0F, 0xFF8800);

        poseStack.func_227865_b_();

        // Score line appears a couple of ticks after the title
        if (ticks > DURATION - 2) {
            return;
        }

        poseStack.func_227860_a_();

        // Uses x, so the score line follows the title's slide; its own scale replaces the title
        // scale because the title pose was popped.
        poseStack.func_227861_a_(x + 42.0F, y + 20.0F, 0.0);
        poseStack.func_227862_a_(1.18F, 1.18F, 1.0F);

        font.func_238421_b_(poseStack, "2000", 1.0F, 1.0F, 0x000000);
        // "pts" starts 29 scaled pixels after "2000", with its shadow one pixel further right.
        font.func_238421_b_(poseStack, "pts", 30.0F, 1.0F, 0x000000);
        font.func_238421_b_(poseStack, "2000", 0.0F, 0.0F, 0x55FFFF);
        font.func_238421_b_(poseStack, "pts", 29.0F, 0.0F, 0xFFFF66);

        poseStack.func_227865_b_();
    }

    /**
     * Expects poseStack already translated to the player's camera-relative position by
     * CombatPopupRenderEvents.
     */
    public static void renderWorld(MatrixStack poseStack, PlayerEntity player) {
        if (!ClientCombatPopup.hasWorldPopup()) {
            return;
        }

        if (player.func_145782_y() != ClientCombatPopup.getEntityId()) {
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();
        // The local player gets the HUD version instead.
        if (mc.field_71439_g == player) {
            return;
        }

        FontRenderer font = mc.field_71466_p;
        poseStack.func_227860_a_();

        // Billboard above the player's head, facing the camera
        poseStack.func_227861_a_(0.0, player.func_213302_cg() + 1.05, 0.0);
        poseStack.func_227863_a_(mc.func_175598_ae().func_229098_b_());
        // Negative X and Y flip the text to read upright and unmirrored; 0.025 shrinks font pixels
        // to world size.
        poseStack.func_227862_a_(-0.025F, -0.025F, 0.025F);

        Matrix4f matrix = poseStack.func_227866_c_().func_227870_a_();
        IRenderTypeBuffer.Impl buffer = mc.func_228019_au_().func_228487_b_();

        int techWidth = font.func_78256_a("TECH BONUS");
        int scoreWidth = font.func_78256_a("2000 pts");

        font.func_228079_a_("TECH BONUS", -techWidth / 2.0F + 1.0F, 1.0F, 0x000000, false, matrix, buffer, false, 0, 15728880);
        font.func_228079_a_("TECH BONUS", -techWidth / 2.0F, 0.0F, 0xFF8800, false, matrix, buffer, false, 0, 15728880);

        // The score line is centered on the full width of "2000 pts", then drawn as two colored
        // pieces.
        float scoreX = -scoreWidth / 2.0F;

        // The score line sits 10 units below the title, with its shadow at 11.
        font.func_228079_a_("2000", scoreX + 1.0F, 11.0F, 0x000000, false, matrix, buffer, false, 0, 15728880);
        font.func_228079_a_("2000", scoreX, 10.0F, 0x55FFFF, false, matrix, buffer, false, 0, 15728880);

        // Measuring "2000 " with its space puts "pts" exactly where it would sit in the full
        // string.
        int ptsOffset = font.func_78256_a("2000 ");

        font.func_228079_a_("pts", scoreX + ptsOffset + 1.0F, 11.0F, 0x000000, false, matrix, buffer, false, 0, 15728880);
        font.func_228079_a_("pts", scoreX + ptsOffset, 10.0F, 0xFFFF66, false, matrix, buffer, false, 0, 15728880);

        // Flushes the batched text before the pose is popped.
        buffer.func_228461_a_();
        poseStack.func_227865_b_();
    }
}

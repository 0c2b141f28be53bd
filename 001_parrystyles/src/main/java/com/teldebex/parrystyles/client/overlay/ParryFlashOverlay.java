/*
 * Full-screen tinted flash shown briefly after a trigger. triggerFlash sets the colour and
 * restarts a FLASH_DURATION countdown, and clientTick decrements it by one per call. While ticks
 * remain, render stretches the flash texture over the whole window at half opacity. Triggering
 * again mid-flash resets the countdown rather than stacking.
 */
package com.teldebex.parrystyles.client.overlay;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.util.ResourceLocation;

public final class ParryFlashOverlay {
    private static final ResourceLocation TEXTURE = new ResourceLocation("parrystyles", "textures/overlay/parry_flash.png");
    private static final int FLASH_DURATION = 4;
    private static final float FLASH_ALPHA = 0.5F;

    private static int flashTicks = 0;
    private static FlashType flashType = FlashType.WHITE;

    private ParryFlashOverlay() {
    }

    public static void triggerFlash(FlashType type) {
        flashType = type;
        flashTicks = FLASH_DURATION;
    }

    public static void clientTick() {
        if (flashTicks > 0) {
            flashTicks--;
        }
    }

    public static void render(MatrixStack matrixStack) {
        if (flashTicks <= 0) {
            return;
        }
        Minecraft mc = Minecraft.func_71410_x();
        int width = mc.func_228018_at_().func_198107_o();
        int height = mc.func_228018_at_().func_198087_p();

        float r = 1.0F;
        float g = 1.0F;
        float b = 1.0F;
        // RED keeps full red and scales green and blue to 0.31 of the texture's colours. WHITE
        // leaves the texture untinted.
        switch (flashType) {
            case RED:
                g = 0.31F;
                b = 0.31F;
                break;
            case WHITE:
                // already white
                break;
            default:
                break;
        }

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.color4f(r, g, b, FLASH_ALPHA);
        mc.func_110434_K().func_110577_a(TEXTURE);
        AbstractGui.func_238463_a_(matrixStack, 0, 0, 0, 0, width, height, width, height);
        // Colour and blending are reset afterwards so later GUI drawing is not tinted or blended.
        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.disableBlend();
    }
}

/*
 * Centred menu that offers the two parry styles as buttons and leaves the game running while open.
 * Initialisation computes the panel origin from the screen size and rebuilds the button list.
 * Rendering draws the background, a translucent panel and the centred title before the parent
 * draws the widgets. The press handlers only print a message to standard output.
 */
package com.teldebex.parrystyles.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.teldebex.parrystyles.parry.ParryStyle;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.StringTextComponent;

/**
 * Simple screen for switching the parry style on the fly.
 */
public class ParryStyleScreen extends Screen {
    private static final int GUI_WIDTH = 220;
    private static final int GUI_HEIGHT = 140;
    private int left;
    private int top;

    public ParryStyleScreen() {
        super(new StringTextComponent("Parry Styles"));
    }

    @Override
    protected void func_231160_c_() {
        super.func_231160_c_();
        // Centres the 220x140 panel: on a 480x270 screen left is 130 and top is 65, and on a
        // screen smaller than the panel the origin goes negative.
        left = (this.field_230708_k_ - GUI_WIDTH) / 2;
        top = (this.field_230709_l_ - GUI_HEIGHT) / 2;

        // If this method runs again, clearing first keeps the two buttons from being added a
        // second time.
        this.field_230710_m_.clear();

        this.func_230480_a_(new ParryStyleButton(left + 20, top + 35, 180, 20, ParryStyle.STREET_FIGHTER, button -> {
            System.out.println("[Parry] Street Fighter seleccionado");
        }));

        this.func_230480_a_(new ParryStyleButton(left + 20, top + 70, 180, 20, ParryStyle.ULTRAKILL, button -> {
            System.out.println("[Parry] Ultrakill seleccionado");
        }));
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        this.func_230446_a_(matrixStack);
        // 0xCC202020 is dark grey with an alpha byte of 0xCC, so the world stays partly visible
        // behind the panel.
        func_238467_a_(matrixStack, left, top, left + GUI_WIDTH, top + GUI_HEIGHT, 0xCC202020);
        func_238472_a_(matrixStack, this.field_230712_o_, this.field_230704_d_, this.field_230708_k_ / 2, top + 10, 0xFFFFFF);
        // The parent runs last so the buttons are drawn on top of the panel and title.
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean func_231177_au__() {
        // Lets the game keep running without pausing
        return false;
    }
}

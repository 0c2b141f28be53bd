/*
 * Button that carries a ParryStyle alongside the usual button behaviour, so a press handler can
 * read the chosen style back through getStyle. The render override only delegates to the parent,
 * so drawing is unchanged from a plain button.
 */
package com.teldebex.parrystyles.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.teldebex.parrystyles.parry.ParryStyle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.StringTextComponent;

/**
 * Reusable button used to choose the parry style.
 */
public class ParryStyleButton extends Button {
    private final ParryStyle style;

    public ParryStyleButton(int x, int y, int width, int height, ParryStyle style, IPressable onPress) {
        // The label is built once from the style's display name and is not rebuilt afterwards.
        super(x, y, width, height, new StringTextComponent(style.getDisplayName()), onPress);
        this.style = style;
    }

    public ParryStyle getStyle() {
        return style;
    }

    @Override
    public void func_230431_b_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        super.func_230431_b_(matrixStack, mouseX, mouseY, partialTicks);
    }

    protected Minecraft getMinecraft() {
        return Minecraft.func_71410_x();
    }
}

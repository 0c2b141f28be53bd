/*
 * Draws one line of translated text in the top-left corner showing the joke probability percent
 * from ClientJokeState, but only while that state reports active. The text is drawn twice: a
 * translucent black copy one pixel down-right, then white on top, which gives a drop shadow.
 */
package com.teldebex.parrystyles.client.overlay;

import com.teldebex.parrystyles.client.ClientJokeState;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public final class JokeProbabilityOverlay {
    private static final int X = 5;
    private static final int Y = 5;

    private static final int COLOR = 0xFFFFFFFF;
    private static final int SHADOW = 0x66000000;

    private JokeProbabilityOverlay() {}

    public static void render(GuiGraphicsExtractor g) {
        if (!ClientJokeState.isActive()) return;

        Minecraft mc = Minecraft.getInstance();
        Font font = mc.font;

        // The percent is passed as the translation argument, so the language entry decides how it
        // is formatted.
        String text = Component.translatable("hud.parrystyles.joke_probability", ClientJokeState.getPercent()).getString();

        g.text(font, text, X + 1, Y + 1, SHADOW);
        g.text(font, text, X, Y, COLOR);
    }
}

// Stand-in for Minecraft's Font: 9 pixels high, 6 pixels a character, written for this project's host.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return text.length() * 6;
    }
}

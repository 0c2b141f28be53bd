// Stand-in for Minecraft's text Style (colour, bold, insertion), written for this project's host.
package net.minecraft.network.chat;

public record Style(Integer color, boolean bold, String insertion) {
    public static final Style EMPTY = new Style(null, false, null);

    public Style withColor(int rgb) {
        return new Style(rgb, bold, insertion);
    }

    public Style withBold(boolean value) {
        return new Style(color, value, insertion);
    }

    public Style withInsertion(String value) {
        return new Style(color, bold, value);
    }

    public String getInsertion() {
        return insertion;
    }
}

// Stand-in for Minecraft's GuiGraphicsExtractor: records what a HUD pass draws (fills, text and
// texture blits, with their place after the pose transform, colour, and whether the texture exists
// among the resources), so a run can print the frame. Written for this project's host.
package net.minecraft.client.gui;

import net.minecraft.resources.Identifier;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GuiGraphicsExtractor {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final List<String> drawn = new ArrayList<>();

    public Matrix3x2fStack pose() {
        return pose;
    }

    private String at(float x, float y) {
        Vector2f p = pose.transformPosition(new Vector2f(x, y));
        return String.format(Locale.ROOT, "(%.0f,%.0f)", p.x, p.y);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %s-%s #%08X", at(x1, y1), at(x2, y2), color));
    }

    public void text(Font font, String text, int x, int y, int color) {
        drawn.add(String.format("text \"%s\" %s #%08X", text, at(x, y), color));
    }

    public void blit(Identifier texture, int x0, int y0, int x1, int y1, float u0, float u1, float v0, float v1) {
        String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        boolean exists = GuiGraphicsExtractor.class.getClassLoader().getResource(path) != null;
        drawn.add(String.format("blit %s %s-%s%s", texture, at(x0, y0), at(x1, y1), exists ? "" : " [missing texture]"));
    }

    public List<String> drawn() {
        return drawn;
    }
}

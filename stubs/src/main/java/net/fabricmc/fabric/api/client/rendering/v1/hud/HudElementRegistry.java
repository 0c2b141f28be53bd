// Stand-in for Fabric API's HudElementRegistry: an ordered list of HUD layers, the vanilla ones
// (which the stand-in game leaves empty) and those mods attach around them. Written for this
// project's host.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

import java.util.ArrayList;
import java.util.List;

public final class HudElementRegistry {
    private static final List<Identifier> IDS = new ArrayList<>(List.of(VanillaHudElements.HOTBAR,
            VanillaHudElements.CROSSHAIR, VanillaHudElements.CHAT));
    private static final List<HudElement> ELEMENTS = new ArrayList<>(List.of((g, d) -> { }, (g, d) -> { }, (g, d) -> { }));

    private HudElementRegistry() {
    }

    public static void attachElementBefore(Identifier beforeThis, Identifier id, HudElement element) {
        int index = IDS.indexOf(beforeThis);
        if (index < 0) {
            throw new IllegalArgumentException("No HUD element " + beforeThis);
        }
        if (IDS.contains(id)) {
            throw new IllegalArgumentException("HUD element " + id + " is already registered");
        }
        IDS.add(index, id);
        ELEMENTS.add(index, element);
    }

    /** Draws every layer, in order, as the game's HUD pass does each frame. */
    public static void render(GuiGraphicsExtractor graphics, DeltaTracker delta) {
        for (HudElement element : ELEMENTS) {
            element.extractRenderState(graphics, delta);
        }
    }
}

/*
 * Fabric calls onInitializeClient once on the client. It registers the punch animation, key
 * bindings, key input, per-tick updates and networking, adds the options client command, and
 * attaches one HUD element. That element's callback, renderHud, draws six overlays every frame in
 * a fixed order.
 */
package com.teldebex.parrystyles.client;

import com.teldebex.parrystyles.client.event.ClientTickEventHandler;
import com.teldebex.parrystyles.client.feedback.UltrakillPalPunchAnimation;
import com.teldebex.parrystyles.client.input.KeyBindings;
import com.teldebex.parrystyles.client.input.KeyInputHandler;
import com.teldebex.parrystyles.client.overlay.FlashOverlay;
import com.teldebex.parrystyles.client.overlay.JokeProbabilityOverlay;
import com.teldebex.parrystyles.client.overlay.TechBonusOverlay;
import com.teldebex.parrystyles.client.overlay.UltrakillMemeOverlay;
import com.teldebex.parrystyles.client.overlay.UltrakillStyleFeedOverlay;
import com.teldebex.parrystyles.client.overlay.UltrakillStyleMeterOverlay;
import com.teldebex.parrystyles.command.ParryStylesOptionsCommand;
import com.teldebex.parrystyles.network.client.ClientNetworkHandler;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class ParryStylesClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        UltrakillPalPunchAnimation.register();
        KeyBindings.register();
        KeyInputHandler.register();
        ClientTickEventHandler.register();
        ClientNetworkHandler.register();

        ClientCommandRegistrationCallback.EVENT.register(
            ParryStylesOptionsCommand::register
        );

        // Attaching before CROSSHAIR puts the whole mod HUD ahead of the vanilla crosshair in draw
        // order. The id parrystyles:main_hud names this one element, and every overlay is drawn
        // through it rather than registered on its own.
        HudElementRegistry.attachElementBefore(
            VanillaHudElements.CROSSHAIR,
            Identifier.fromNamespaceAndPath("parrystyles", "main_hud"),
            ParryStylesClient::renderHud
        );
    }

    /**
     * Call order sets the layering because later draws paint over earlier ones: the flash goes
     * first, beneath everything, and the meme overlay goes last, on top. Each overlay decides for
     * itself whether to draw anything. The delta argument is not used.
     */
    private static void renderHud(GuiGraphicsExtractor graphics, DeltaTracker delta) {
        FlashOverlay.render(graphics);
        TechBonusOverlay.render(graphics);
        UltrakillStyleFeedOverlay.render(graphics);
        UltrakillStyleMeterOverlay.render(graphics);
        JokeProbabilityOverlay.render(graphics);
        UltrakillMemeOverlay.render(graphics);
    }
}

/*
 * Sets up the client side once at start. It registers the optional punch animation, key bindings
 * and input, the per-tick handler and the client network handler. It then adds one HUD callback
 * that draws the three feedback overlays every frame.
 */
package com.teldebex.parrystyles.client;

import com.teldebex.parrystyles.client.event.ClientTickEventHandler;
import com.teldebex.parrystyles.client.feedback.UltrakillPalPunchAnimation;
import com.teldebex.parrystyles.client.input.KeyBindings;
import com.teldebex.parrystyles.client.input.KeyInputHandler;
import com.teldebex.parrystyles.client.overlay.FlashOverlay;
import com.teldebex.parrystyles.client.overlay.TechBonusOverlay;
import com.teldebex.parrystyles.client.overlay.UltrakillStyleFeedOverlay;
import com.teldebex.parrystyles.network.client.ClientNetworkHandler;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public final class ParryStylesClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		UltrakillPalPunchAnimation.register();
		KeyBindings.register();
		KeyInputHandler.register();
		ClientTickEventHandler.register();
		ClientNetworkHandler.register();

		// The overlays are drawn in this fixed order on each HUD pass, so the style feed is
		// painted last, over the flash and the tech-bonus popup.
		HudRenderCallback.EVENT.register((graphics, deltaTracker) -> {
			FlashOverlay.render(graphics);
			TechBonusOverlay.render(graphics);
			UltrakillStyleFeedOverlay.render(graphics);
		});
	}
}

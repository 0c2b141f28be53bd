package com.teldebex.parrystyles;

import com.teldebex.parrystyles.command.ParryCommand;
import com.teldebex.parrystyles.command.ParryFunctionsCommand;
import com.teldebex.parrystyles.event.player.PlayerTickEvents;
import com.teldebex.parrystyles.network.NetworkHandler;
import com.teldebex.parrystyles.parry.data.ParryDataManager;
import com.teldebex.parrystyles.parry.dmc.DMCParticleEvents;
import com.teldebex.parrystyles.sound.ModSounds;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;

/**
 * Common entry point. It registers sounds, networking, tick handlers, join handling, particles and
 * commands once, when the mod initializes.
 */
public final class ParryStyles implements ModInitializer {

	public static final String MOD_ID = "parrystyles";

	@Override
	public void onInitialize() {
		ModSounds.init();
		NetworkHandler.register();
		PlayerTickEvents.register();

		// Every join reloads that player's parry style through ParryDataManager, so the style is
		// restored on each connection.
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
				ParryDataManager.loadStyle(handler.getPlayer())
		);

		DMCParticleEvents.register();

		// Both command sets go onto the same dispatcher each time this callback fires.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			ParryCommand.register(dispatcher);
			ParryFunctionsCommand.register(dispatcher);
		});
	}
}

package com.teldebex.parrystyles;

import com.teldebex.parrystyles.command.ParryCommand;
import com.teldebex.parrystyles.command.ParryFunctionsCommand;
import com.teldebex.parrystyles.command.ParryStylesServerCommand;
import com.teldebex.parrystyles.event.dmc.DMCBossEvents;
import com.teldebex.parrystyles.event.player.PlayerStunEvents;
import com.teldebex.parrystyles.event.player.PlayerTickEvents;
import com.teldebex.parrystyles.network.NetworkHandler;
import com.teldebex.parrystyles.parry.data.ParryDataManager;
import com.teldebex.parrystyles.parry.dmc.DMCParticleEvents;
import com.teldebex.parrystyles.parry.joke.JokeStateTracker;
import com.teldebex.parrystyles.server.ParryServerSettingsManager;
import com.teldebex.parrystyles.sound.ModSounds;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.level.ServerPlayer;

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
		// restored on each connection. A player with no stored style gets the server's default
		// style while the server settings are on.
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			ServerPlayer player = handler.getPlayer();
			ParryDataManager.loadStyle(player);
			if (!ParryDataManager.hasStyle(player) && ParryServerSettingsManager.isEnabled(server)) {
				ParryDataManager.get(player).setStyle(ParryServerSettingsManager.getDefaultStyle(server));
			}
			JokeStateTracker.sync(player);
		});

		DMCParticleEvents.register();
		DMCBossEvents.register();
		PlayerStunEvents.register();

		// All three command sets go onto the same dispatcher each time this callback fires.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			ParryCommand.register(dispatcher);
			ParryFunctionsCommand.register(dispatcher);
			ParryStylesServerCommand.register(dispatcher);
		});
	}
}

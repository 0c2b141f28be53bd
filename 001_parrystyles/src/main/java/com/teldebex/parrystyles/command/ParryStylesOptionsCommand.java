/*
 * Registers the client-side command "parrystylesoptions ultrakillmeme" through Fabric's client
 * command API. Without an argument it reports UltrakillMemeManager's current flag. With a boolean
 * it sets the flag and confirms the new value. Both replies are translated feedback messages, and
 * both handlers always return 1. The command has no requirement predicate, so any client user can
 * run it.
 */
package com.teldebex.parrystyles.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.teldebex.parrystyles.client.feedback.UltrakillMemeManager;

import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.network.chat.Component;

public final class ParryStylesOptionsCommand {
	private ParryStylesOptionsCommand() { }

	/**
	 * Offers the two boolean literals as completions, while parsing is left to BoolArgumentType.
	 */
	private static final SuggestionProvider<FabricClientCommandSource> BOOL_SUGGESTIONS = (context, builder) -> {
		builder.suggest("true");
		builder.suggest("false");
		return builder.buildFuture();
	};

	public static void register(CommandDispatcher<FabricClientCommandSource> dispatcher, CommandBuildContext buildContext) {
		dispatcher.register(ClientCommands.literal("parrystylesoptions")
				.then(ClientCommands.literal("ultrakillmeme")
						.executes(context -> showUltrakillMeme(context.getSource()))
						.then(ClientCommands.argument("enabled", BoolArgumentType.bool())
								.suggests(BOOL_SUGGESTIONS)
								.executes(context -> setUltrakillMeme(context.getSource(), BoolArgumentType.getBool(context, "enabled"))))));
	}

	/**
	 * The flag is read at call time, so the reply reflects whatever the last setEnabled call
	 * stored.
	 */
	private static int showUltrakillMeme(FabricClientCommandSource source) {
		source.sendFeedback(Component.translatable("message.parrystyles.ultrakill_meme_status",
				Component.translatable(UltrakillMemeManager.isEnabled()
						? "message.parrystyles.ultrakill_meme_enabled"
						: "message.parrystyles.ultrakill_meme_disabled")));
		return 1;
	}

	private static int setUltrakillMeme(FabricClientCommandSource source, boolean enabled) {
		// The feedback repeats the passed value instead of re-reading it from the manager.
		UltrakillMemeManager.setEnabled(enabled);
		source.sendFeedback(Component.translatable("message.parrystyles.ultrakill_meme_changed",
				Component.translatable(enabled
						? "message.parrystyles.ultrakill_meme_enabled"
						: "message.parrystyles.ultrakill_meme_disabled")));
		return 1;
	}
}

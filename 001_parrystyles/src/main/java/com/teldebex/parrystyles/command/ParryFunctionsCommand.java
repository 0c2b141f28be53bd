/*
 * Registers the server command "parrystylesfunctions", which reports and toggles the
 * ParryStyleFunction switches stored per server by ParryFunctionManager. Access is gated by
 * PermissionHelper.checkFunctionsPermission, so a singleplayer world owner passes without the
 * permission node. With no argument it lists every function's status, with a name it shows one,
 * and with a name plus a boolean it stores the new state and confirms it. Every handler needs a
 * player as the source and replies with translated system messages, returning 0 for an unknown
 * name and 1 otherwise.
 */
package com.teldebex.parrystyles.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.teldebex.parrystyles.parry.function.ParryFunctionManager;
import com.teldebex.parrystyles.parry.function.ParryStyleFunction;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class ParryFunctionsCommand {
	private ParryFunctionsCommand() { }

	/**
	 * Suggestions come from every enum value's command name, so tab completion follows the enum
	 * automatically; the typed word is still validated separately by fromName in the handlers.
	 */
	private static final SuggestionProvider<CommandSourceStack> FUNCTION_SUGGESTIONS = (context, builder) -> {
		for (ParryStyleFunction function : ParryStyleFunction.values()) {
			builder.suggest(function.getCommandName());
		}
		return builder.buildFuture();
	};

	/**
	 * BoolArgumentType already parses the value; this only offers the two literals as completions.
	 */
	private static final SuggestionProvider<CommandSourceStack> BOOL_SUGGESTIONS = (context, builder) -> {
		builder.suggest("true");
		builder.suggest("false");
		return builder.buildFuture();
	};

	/**
	 * The "enabled" node is nested under "function", so its executor can still read the function
	 * word from the same context.
	 */
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		dispatcher.register(Commands.literal("parrystylesfunctions")
				.requires(PermissionHelper::checkFunctionsPermission)
				.executes(context -> showAllFunctions(context.getSource()))
				.then(Commands.argument("function", StringArgumentType.word())
						.suggests(FUNCTION_SUGGESTIONS)
						.executes(context -> showFunction(context.getSource(), StringArgumentType.getString(context, "function")))
						.then(Commands.argument("enabled", BoolArgumentType.bool())
								.suggests(BOOL_SUGGESTIONS)
								.executes(context -> setFunction(context.getSource(),
										StringArgumentType.getString(context, "function"),
										BoolArgumentType.getBool(context, "enabled"))))));
	}

	/**
	 * getPlayerOrException throws CommandSyntaxException for non-player sources such as the
	 * console, so this command only works in-game.
	 */
	private static int showAllFunctions(CommandSourceStack source) throws CommandSyntaxException {
		ServerPlayer player = source.getPlayerOrException();
		for (ParryStyleFunction function : ParryStyleFunction.values()) {
			sendStatus(player, function);
		}
		return 1;
	}

	private static int showFunction(CommandSourceStack source, String functionName) throws CommandSyntaxException {
		ServerPlayer player = source.getPlayerOrException();
		// A null from fromName is treated as an unknown name and reported back with the raw input.
		ParryStyleFunction function = ParryStyleFunction.fromName(functionName);
		if (function == null) {
			player.sendSystemMessage(Component.translatable("message.parrystyles.unknown_function", functionName));
			return 0;
		}
		sendStatus(player, function);
		return 1;
	}

	private static int setFunction(CommandSourceStack source, String functionName, boolean enabled) throws CommandSyntaxException {
		ServerPlayer player = source.getPlayerOrException();
		MinecraftServer server = source.getServer();
		ParryStyleFunction function = ParryStyleFunction.fromName(functionName);
		if (function == null) {
			player.sendSystemMessage(Component.translatable("message.parrystyles.unknown_function", functionName));
			return 0;
		}
		// The confirmation echoes the requested value rather than reading the stored state back.
		ParryFunctionManager.setEnabled(server, function, enabled);
		player.sendSystemMessage(Component.translatable("message.parrystyles.function_changed",
				function.getDisplayName(),
				Component.translatable(enabled ? "message.parrystyles.function_enabled"
						: "message.parrystyles.function_disabled")));
		return 1;
	}

	private static void sendStatus(ServerPlayer player, ParryStyleFunction function) {
		// The server is taken from the player's level because only the player is passed in here.
		boolean enabled = ParryFunctionManager.isEnabled(player.level().getServer(), function);
		player.sendSystemMessage(Component.translatable("message.parrystyles.function_status",
				function.getDisplayName(),
				Component.translatable(enabled ? "message.parrystyles.function_enabled"
						: "message.parrystyles.function_disabled")));
	}
}

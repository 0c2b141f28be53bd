/*
 * Registers the operator command "parrystylesserver", which controls server-wide parry settings
 * held by ParryServerSettingsManager. Most branches carry requirement predicates tied to the
 * server's enabled flag, so which subcommands exist depends on the current state. Switching that
 * flag resends the command tree to every online player to keep their clients in line. The "select"
 * branch writes a style into another player's IParryData, persists it, plays DMC feedback when the
 * target moves into DMC, and syncs JokeStateTracker. Each handler needs a player source and
 * answers with translated system messages.
 */
package com.teldebex.parrystyles.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.teldebex.parrystyles.parry.ParryStyle;
import com.teldebex.parrystyles.parry.data.IParryData;
import com.teldebex.parrystyles.parry.data.ParryDataManager;
import com.teldebex.parrystyles.parry.dmc.DMCFeedbackHelper;
import com.teldebex.parrystyles.parry.joke.JokeStateTracker;
import com.teldebex.parrystyles.server.ParryServerSettingsManager;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class ParryStylesServerCommand {
	private ParryStylesServerCommand() { }

	/**
	 * Suggests every ParryStyle command name; the typed word is still checked by fromNameStrict
	 * before use.
	 */
	private static final SuggestionProvider<CommandSourceStack> STYLE_SUGGESTIONS = (context, builder) -> {
		for (ParryStyle style : ParryStyle.values()) {
			builder.suggest(style.getCommandName());
		}
		return builder.buildFuture();
	};

	/**
	 * "on" is only available while the server flag is off, and "off", "defaultstyle",
	 * "blockedstyles" and "select" are only available while it is on. Because these predicates
	 * read live state, a change to the flag changes which nodes a source can see and parse.
	 */
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		dispatcher.register(Commands.literal("parrystylesserver")
				.requires(source -> PermissionHelper.checkServerPermission(source))
				.executes(ctx -> showStatus(ctx.getSource()))
				.then(Commands.literal("on")
						.requires(source -> !ParryServerSettingsManager.isEnabled(source.getServer()))
						.executes(ctx -> setEnabled(ctx.getSource(), true)))
				.then(Commands.literal("off")
						.requires(source -> ParryServerSettingsManager.isEnabled(source.getServer()))
						.executes(ctx -> setEnabled(ctx.getSource(), false)))
				.then(Commands.literal("defaultstyle")
						.requires(source -> ParryServerSettingsManager.isEnabled(source.getServer()))
						.executes(ctx -> showDefaultStyle(ctx.getSource()))
						.then(Commands.argument("style", StringArgumentType.word())
								.suggests(STYLE_SUGGESTIONS)
								.executes(ctx -> setDefaultStyle(ctx.getSource(),
										StringArgumentType.getString(ctx, "style")))))
				.then(Commands.literal("blockedstyles")
						.requires(source -> ParryServerSettingsManager.isEnabled(source.getServer()))
						.executes(ctx -> showBlockedStyles(ctx.getSource()))
						.then(Commands.literal("on")
								.executes(ctx -> setBlockedStyles(ctx.getSource(), true)))
						.then(Commands.literal("off")
								.executes(ctx -> setBlockedStyles(ctx.getSource(), false))))
				.then(Commands.literal("select")
						.requires(source -> ParryServerSettingsManager.isEnabled(source.getServer()))
						.then(Commands.argument("style", StringArgumentType.word())
								.suggests(STYLE_SUGGESTIONS)
								.then(Commands.argument("user", EntityArgument.player())
										.executes(ctx -> selectStyle(ctx.getSource(),
												StringArgumentType.getString(ctx, "style"),
												EntityArgument.getPlayer(ctx, "user")))))));
	}

	/**
	 * The default style and the blocked-styles lines are only sent when the feature is enabled,
	 * matching which subcommands are reachable.
	 */
	private static int showStatus(CommandSourceStack source) throws CommandSyntaxException {
		ServerPlayer player = source.getPlayerOrException();
		MinecraftServer server = source.getServer();
		boolean enabled = ParryServerSettingsManager.isEnabled(server);
		player.sendSystemMessage(Component.translatable("message.parrystyles.server_status",
				Component.translatable(enabled ? "message.parrystyles.server_enabled"
						: "message.parrystyles.server_disabled")));

		if (enabled) {
			player.sendSystemMessage(Component.translatable("message.parrystyles.server_defaultstyle",
					ParryServerSettingsManager.getDefaultStyle(server).getDisplayName()));
			player.sendSystemMessage(Component.translatable("message.parrystyles.server_blocked_status",
					Component.translatable(ParryServerSettingsManager.isBlockedStyles(server)
							? "message.parrystyles.server_enabled"
							: "message.parrystyles.server_disabled")));
		}
		return 1;
	}

	/**
	 * Changes the master flag and then refreshes every player's command list.
	 */
	private static int setEnabled(CommandSourceStack source, boolean enabled) throws CommandSyntaxException {
		ServerPlayer player = source.getPlayerOrException();
		MinecraftServer server = source.getServer();
		ParryServerSettingsManager.setEnabled(server, enabled);
		// The requirement predicates on the subcommands depend on the flag just changed, so each
		// online player's command tree is resent. Without this, clients keep the old tree. For
		// example, after "on" they would still complete "on" and not offer "off" or "select".
		for (ServerPlayer target : server.getPlayerList().getPlayers()) {
			server.getCommands().sendCommands(target);
		}
		player.sendSystemMessage(Component.translatable(enabled
				? "message.parrystyles.server_enabled_on"
				: "message.parrystyles.server_enabled_off"));
		return 1;
	}

	private static int showDefaultStyle(CommandSourceStack source) throws CommandSyntaxException {
		ServerPlayer player = source.getPlayerOrException();
		player.sendSystemMessage(Component.translatable("message.parrystyles.server_defaultstyle",
				ParryServerSettingsManager.getDefaultStyle(source.getServer()).getDisplayName()));
		return 1;
	}

	private static int setDefaultStyle(CommandSourceStack source, String styleName) throws CommandSyntaxException {
		ServerPlayer player = source.getPlayerOrException();
		// fromNameStrict returns null for names it does not accept; that case is reported with the
		// raw input and returns 0 without changing the default.
		ParryStyle style = ParryStyle.fromNameStrict(styleName);
		if (style == null) {
			player.sendSystemMessage(Component.translatable("message.parrystyles.server_unknown_style", styleName));
			return 0;
		}
		ParryServerSettingsManager.setDefaultStyle(source.getServer(), style);
		player.sendSystemMessage(Component.translatable("message.parrystyles.server_defaultstyle_changed",
				style.getDisplayName()));
		return 1;
	}

	private static int showBlockedStyles(CommandSourceStack source) throws CommandSyntaxException {
		ServerPlayer player = source.getPlayerOrException();
		boolean blocked = ParryServerSettingsManager.isBlockedStyles(source.getServer());
		player.sendSystemMessage(Component.translatable("message.parrystyles.server_blocked_status",
				Component.translatable(blocked
						? "message.parrystyles.server_enabled"
						: "message.parrystyles.server_disabled")));
		return 1;
	}

	private static int setBlockedStyles(CommandSourceStack source, boolean blocked) throws CommandSyntaxException {
		ServerPlayer player = source.getPlayerOrException();
		ParryServerSettingsManager.setBlockedStyles(source.getServer(), blocked);
		player.sendSystemMessage(Component.translatable(blocked
				? "message.parrystyles.server_blocked_on"
				: "message.parrystyles.server_blocked_off"));
		return 1;
	}

	/**
	 * The command source must be a player to receive replies, but the target can be any online
	 * player chosen by the entity argument.
	 */
	private static int selectStyle(CommandSourceStack source, String styleName, ServerPlayer target) throws CommandSyntaxException {
		ServerPlayer player = source.getPlayerOrException();
		ParryStyle style = ParryStyle.fromNameStrict(styleName);
		if (style == null) {
			player.sendSystemMessage(Component.translatable("message.parrystyles.server_unknown_style", styleName));
			return 0;
		}

		// Players without attached parry data cannot be changed, so the command stops here with a
		// message and returns 0.
		IParryData data = ParryDataManager.get(target);
		if (data == null) {
			player.sendSystemMessage(Component.translatable("message.parrystyles.no_data"));
			return 0;
		}

		// The previous style is captured before overwriting, so the DMC check below can detect an
		// actual transition.
		ParryStyle oldStyle = data.getStyle();
		data.setStyle(style);
		// The new style is persisted immediately after it is set on the data object.
		ParryDataManager.saveStyle(target);

		// Only a change into DMC triggers the selection feedback; re-selecting DMC while already
		// on DMC skips it.
		if (style == ParryStyle.DMC && oldStyle != ParryStyle.DMC) {
			DMCFeedbackHelper.playStyleSelected(target);
		}

		// Syncing happens after the style is stored, so the tracker sees the new value.
		JokeStateTracker.sync(target);

		player.sendSystemMessage(Component.translatable("message.parrystyles.server_selected_style",
				target.getDisplayName(),
				style.getDisplayName()));
		return 1;
	}
}

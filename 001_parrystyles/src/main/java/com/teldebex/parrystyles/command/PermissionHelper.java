/*
 * Answers access checks for the mod's commands by asking fabric-permissions-api for a named node,
 * with a vanilla permission level as the fallback. If that library is absent, a caught
 * NoClassDefFoundError routes the check to vanilla permissions instead. The functions check
 * additionally admits the owner of a singleplayer world.
 */
package com.teldebex.parrystyles.command;

import me.lucko.fabric.api.permissions.v0.Permissions;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.NameAndId;

public final class PermissionHelper {
	/**
	 * These are the permission node names passed to Permissions.check, one per command group.
	 */
	public static final String SERVER_PERMISSION = "parrystyles.server";
	public static final String FUNCTIONS_PERMISSION = "parrystyles.functions";

	private PermissionHelper() { }

	public static boolean checkServerPermission(CommandSourceStack source) {
		return check(source, SERVER_PERMISSION, 2);
	}

	public static boolean checkFunctionsPermission(CommandSourceStack source) {
		// The world-owner test runs first, so a singleplayer host passes even without the node or
		// operator level.
		if (isWorldOwner(source)) {
			return true;
		}
		return check(source, FUNCTIONS_PERMISSION, 2);
	}

	/**
	 * Returns false on a non-singleplayer server, with no server, or when the source is not a
	 * player.
	 */
	public static boolean isWorldOwner(CommandSourceStack source) {
		MinecraftServer server = source.getServer();
		if (server == null || !server.isSingleplayer()) {
			return false;
		}

		ServerPlayer player = source.getPlayer();
		if (player == null) {
			return false;
		}

		return server.isSingleplayerOwner(new NameAndId(player.getGameProfile()));
	}

	/**
	 * fallbackLevel selects the vanilla permission tier: 4 and above maps to owner, 3 to admin,
	 * and anything lower to gamemaster. Both callers here pass 2, so they land on the gamemaster
	 * tier.
	 */
	private static boolean check(CommandSourceStack source, String node, int fallbackLevel) {
		try {
			return Permissions.check(source, node, fallbackLevel);
		} catch (NoClassDefFoundError ignored) {
			// Permissions API not installed: fall back to vanilla permission levels
			if (fallbackLevel >= 4) {
				return source.permissions().hasPermission(net.minecraft.server.permissions.Permissions.COMMANDS_OWNER);
			} else if (fallbackLevel >= 3) {
				return source.permissions().hasPermission(net.minecraft.server.permissions.Permissions.COMMANDS_ADMIN);
			} else {
				return source.permissions().hasPermission(net.minecraft.server.permissions.Permissions.COMMANDS_GAMEMASTER);
			}
		}
	}
}

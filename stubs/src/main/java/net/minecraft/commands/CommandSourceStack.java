// Stand-in for Minecraft's CommandSourceStack: who runs a command (a player or the server), on which
// server, with which permissions; where its feedback goes. Written for this project's host.
package net.minecraft.commands;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;

public class CommandSourceStack {
    public static final SimpleCommandExceptionType ERROR_NOT_PLAYER =
            new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));

    private final MinecraftServer server;
    private final ServerPlayer player;
    private final PermissionSet permissions;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player, PermissionSet permissions) {
        this.server = server;
        this.player = player;
        this.permissions = permissions;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) {
            throw ERROR_NOT_PLAYER.create();
        }
        return player;
    }

    public PermissionSet permissions() {
        return permissions;
    }

    /**
     * Sends the message as given, unlike Minecraft, which colours failures red and skips sources
     * that are silent or refuse failures.
     */
    public void sendFailure(Component message) {
        send(message);
    }

    private void send(Component message) {
        if (player != null) {
            player.sendSystemMessage(message);
        } else {
            server.log(message.getString());
        }
    }
}

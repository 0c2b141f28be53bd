// Stand-in for Minecraft's EntitySelector: a player picked by name (or @s for the source), written
// for this project's host.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;

public record EntitySelector(String name) {
    public ServerPlayer findSinglePlayer(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = "@s".equals(name) ? source.getPlayer()
                : source.getServer().getPlayerList().getPlayerByName(name);
        if (player == null) {
            throw EntityArgument.NO_PLAYERS_FOUND.create();
        }
        return player;
    }
}

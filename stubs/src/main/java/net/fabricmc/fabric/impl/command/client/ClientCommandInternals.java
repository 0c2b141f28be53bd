// Host plumbing for the stand-in Fabric client commands: the client's own dispatcher, filled when the
// client joins a world, which gets first go at a typed command; a command whose root it does not
// know goes on to the server, as Fabric does.
package net.fabricmc.fabric.impl.command.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.network.chat.Component;

public final class ClientCommandInternals {
    private static CommandDispatcher<FabricClientCommandSource> dispatcher;

    private ClientCommandInternals() {
    }

    public static void onJoin() {
        dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, CommandBuildContext.SIMPLE);
    }

    /** Runs the command on the client when its root is a client command; false means it belongs to the server. */
    public static boolean executeCommand(Minecraft client, String command) {
        String root = command.split(" ", 2)[0];
        if (dispatcher == null || dispatcher.getRoot().getChild(root) == null) {
            return false;
        }
        FabricClientCommandSource source = new FabricClientCommandSource() {
            @Override
            public void sendFeedback(Component message) {
                client.gui.addMessage(message);
            }

            @Override
            public void sendError(Component message) {
                client.gui.addMessage(message);
            }

            @Override
            public Minecraft getClient() {
                return client;
            }

            @Override
            public LocalPlayer getPlayer() {
                return client.player;
            }
        };
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.sendError(Component.literal(e.getMessage()));
        }
        return true;
    }
}

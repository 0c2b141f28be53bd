// Stand-in for Fabric API's ClientCommandRegistrationCallback, written for this project's host.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.commands.CommandBuildContext;

@FunctionalInterface
public interface ClientCommandRegistrationCallback {
    Event<ClientCommandRegistrationCallback> EVENT = Event.create(listeners -> (dispatcher, context) -> {
        for (ClientCommandRegistrationCallback listener : listeners) {
            listener.register(dispatcher, context);
        }
    });

    void register(CommandDispatcher<FabricClientCommandSource> dispatcher, CommandBuildContext registryAccess);
}

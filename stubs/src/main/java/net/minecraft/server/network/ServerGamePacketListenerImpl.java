// Stand-in for Minecraft's ServerGamePacketListenerImpl: one player's connection on the server. It
// takes the client's packets (custom payloads, chat commands, attacks and entity use) and keeps
// what the server sent the client, which the launcher can print. Written for this project's host.
package net.minecraft.server.network;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.impl.networking.EncodedPayload;
import net.fabricmc.fabric.impl.networking.NetworkingImpl;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.EntityHitResult;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class ServerGamePacketListenerImpl implements PacketSender {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final Queue<Runnable> incoming = new ArrayDeque<>();
    private final Queue<EncodedPayload> toClient = new ArrayDeque<>();
    private final List<CustomPacketPayload> received = new ArrayList<>();
    private List<String> commandTree = List.of();

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    /** Server to client: the payload arrives already encoded. */
    @Override
    public void sendPacket(CustomPacketPayload payload) {
        EncodedPayload encoded = NetworkingImpl.encodeS2C(payload);
        received.add(NetworkingImpl.decodeS2C(encoded));
        toClient.add(encoded);
    }

    /** What the client has not yet read, in order. */
    public Queue<EncodedPayload> toClient() {
        return toClient;
    }

    /** Every payload this connection has been sent, decoded back. */
    public List<CustomPacketPayload> received() {
        return received;
    }

    public void setCommandTree(List<String> commands) {
        this.commandTree = List.copyOf(commands);
    }

    public List<String> commandTree() {
        return commandTree;
    }

    // Client to server: each packet is handled on the server's next tick.

    public void queueCustomPayload(EncodedPayload payload) {
        incoming.add(() -> NetworkingImpl.receiveC2S(server, player, payload));
    }

    public void queueChatCommand(String command) {
        incoming.add(() -> server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command));
    }

    public void queueAttack(int entityId) {
        incoming.add(() -> {
            Entity target = player.level().getEntity(entityId);
            if (target == null) {
                return;
            }
            InteractionResult result = AttackEntityCallback.EVENT.invoker()
                    .interact(player, player.level(), InteractionHand.MAIN_HAND, target, new EntityHitResult(target));
            if (result == InteractionResult.PASS) {
                player.attack(target);
            }
            server.log(player.getGameProfile().name() + " attacks " + target + ": " + result);
        });
    }

    public void queueUseEntity(int entityId) {
        incoming.add(() -> {
            Entity target = player.level().getEntity(entityId);
            if (target == null) {
                return;
            }
            InteractionResult result = UseEntityCallback.EVENT.invoker()
                    .interact(player, player.level(), InteractionHand.MAIN_HAND, target, new EntityHitResult(target));
            server.log(player.getGameProfile().name() + " uses " + target + ": " + result);
        });
    }

    public void handleIncoming() {
        Runnable packet;
        while ((packet = incoming.poll()) != null) {
            packet.run();
        }
    }
}

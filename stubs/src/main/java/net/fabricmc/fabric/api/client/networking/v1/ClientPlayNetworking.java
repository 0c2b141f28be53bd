// Stand-in for Fabric API's ClientPlayNetworking, written for this project's host.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.impl.networking.NetworkingImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type,
                                                                                 PlayPayloadHandler<T> handler) {
        return NetworkingImpl.registerClientReceiver(type, handler);
    }

    /** Sends to the server of the client's connection; the server handles it on its next tick. */
    public static void send(CustomPacketPayload payload) {
        Minecraft client = Minecraft.getInstance();
        if (client.getConnection() == null) {
            throw new IllegalStateException("Cannot send packets when not in game!");
        }
        client.getConnection().queueCustomPayload(NetworkingImpl.encodeC2S(payload));
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    /**
     * Fabric's Context also has responseSender(); this stub's gives only the client and its
     * player.
     */
    public interface Context {
        Minecraft client();

        LocalPlayer player();
    }
}

// Host plumbing for the stand-in Fabric networking: encodes each payload with the codec registered
// for its direction (an unregistered type is refused, as Fabric does), decodes it on the other side
// and hands it to the receiver registered there.
package net.fabricmc.fabric.impl.networking;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import java.util.HashMap;
import java.util.Map;

public final class NetworkingImpl {
    private static final Map<Identifier, ServerPlayNetworking.PlayPayloadHandler<?>> SERVER_RECEIVERS = new HashMap<>();
    private static final Map<Identifier, ClientPlayNetworking.PlayPayloadHandler<?>> CLIENT_RECEIVERS = new HashMap<>();

    private NetworkingImpl() {
    }

    public static boolean registerServerReceiver(CustomPacketPayload.Type<?> type, ServerPlayNetworking.PlayPayloadHandler<?> handler) {
        requireRegistered(PayloadTypeRegistry.playC2S(), type.id());
        return SERVER_RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    public static boolean registerClientReceiver(CustomPacketPayload.Type<?> type, ClientPlayNetworking.PlayPayloadHandler<?> handler) {
        requireRegistered(PayloadTypeRegistry.playS2C(), type.id());
        return CLIENT_RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    private static StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload> requireRegistered(
            PayloadTypeRegistry<RegistryFriendlyByteBuf> registry, Identifier id) {
        StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload> codec = registry.get(id);
        if (codec == null) {
            throw new IllegalArgumentException("Cannot send or receive packet type " + id
                    + ": it is not registered in PayloadTypeRegistry." + registry.direction());
        }
        return codec;
    }

    private static EncodedPayload encode(PayloadTypeRegistry<RegistryFriendlyByteBuf> registry, CustomPacketPayload payload) {
        Identifier id = payload.type().id();
        // Buffers here carry an empty registry access, whereas a real play connection's buffers
        // carry the game's registries.
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(RegistryAccess.EMPTY);
        requireRegistered(registry, id).encode(buffer, payload);
        return new EncodedPayload(id, buffer.toByteArray());
    }

    private static CustomPacketPayload decode(PayloadTypeRegistry<RegistryFriendlyByteBuf> registry, EncodedPayload encoded) {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(encoded.bytes(), RegistryAccess.EMPTY);
        CustomPacketPayload payload = requireRegistered(registry, encoded.id()).decode(buffer);
        if (buffer.readableBytes() != 0) {
            throw new IllegalStateException("Payload " + encoded.id() + " left " + buffer.readableBytes() + " bytes unread");
        }
        return payload;
    }

    public static EncodedPayload encodeS2C(CustomPacketPayload payload) {
        return encode(PayloadTypeRegistry.playS2C(), payload);
    }

    public static CustomPacketPayload decodeS2C(EncodedPayload encoded) {
        return decode(PayloadTypeRegistry.playS2C(), encoded);
    }

    public static EncodedPayload encodeC2S(CustomPacketPayload payload) {
        return encode(PayloadTypeRegistry.playC2S(), payload);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void receiveC2S(MinecraftServer server, ServerPlayer player, EncodedPayload encoded) {
        CustomPacketPayload payload = decode(PayloadTypeRegistry.playC2S(), encoded);
        ServerPlayNetworking.PlayPayloadHandler handler = SERVER_RECEIVERS.get(encoded.id());
        if (handler == null) {
            server.log("no server receiver for " + encoded.id());
            return;
        }
        handler.receive(payload, new ServerPlayNetworking.Context() {
            @Override
            public MinecraftServer server() {
                return server;
            }

            @Override
            public ServerPlayer player() {
                return player;
            }

            @Override
            public PacketSender responseSender() {
                return player.connection;
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void receiveS2C(Minecraft client, EncodedPayload encoded) {
        CustomPacketPayload payload = decodeS2C(encoded);
        ClientPlayNetworking.PlayPayloadHandler handler = CLIENT_RECEIVERS.get(encoded.id());
        if (handler == null) {
            return;
        }
        handler.receive(payload, new ClientPlayNetworking.Context() {
            @Override
            public Minecraft client() {
                return client;
            }

            @Override
            public LocalPlayer player() {
                return client.player;
            }
        });
    }
}

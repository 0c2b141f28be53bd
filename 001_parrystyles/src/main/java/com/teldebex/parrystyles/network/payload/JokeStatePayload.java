/*
 * Syncs an on/off flag and a percentage to the client, where the receiver passes both values to
 * ClientJokeState.update.
 */
package com.teldebex.parrystyles.network.payload;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record JokeStatePayload(boolean active, int percent) implements CustomPacketPayload {
    public static final Type<JokeStatePayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("parrystyles", "joke_state"));
    public static final StreamCodec<FriendlyByteBuf, JokeStatePayload> STREAM_CODEC =
            StreamCodec.of(
                    (buffer, payload) -> {
                        buffer.writeBoolean(payload.active());
                        buffer.writeVarInt(payload.percent());
                    },
                    buffer -> new JokeStatePayload(buffer.readBoolean(), buffer.readVarInt())
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

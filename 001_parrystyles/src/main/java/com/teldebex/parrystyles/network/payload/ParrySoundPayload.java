/*
 * Tells the client which parry sound to play and at what volume; the receiver plays it locally at
 * the player's position.
 */
package com.teldebex.parrystyles.network.payload;

import com.teldebex.parrystyles.sound.ParrySoundType;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ParrySoundPayload(ParrySoundType sound, float volume) implements CustomPacketPayload {
    public static final Type<ParrySoundPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("parrystyles", "parry_sound"));
    public static final StreamCodec<FriendlyByteBuf, ParrySoundPayload> STREAM_CODEC =
            StreamCodec.of(
                    (buffer, payload) -> {
                        // The enum ordinal is the wire id, so both sides need ParrySoundType
                        // constants in the same order. Adding or reordering constants changes what
                        // each id decodes to.
                        buffer.writeVarInt(payload.sound().ordinal());
                        buffer.writeFloat(payload.volume());
                    },
                    buffer -> new ParrySoundPayload(
                            ParrySoundType.byId(buffer.readVarInt()),
                            buffer.readFloat()
                    )
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

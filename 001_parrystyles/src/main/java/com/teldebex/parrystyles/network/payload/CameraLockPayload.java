/*
 * Defines the camera-lock payload, which carries one tick count; the client receiver halves that
 * count before locking the camera.
 */
package com.teldebex.parrystyles.network.payload;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record CameraLockPayload(int ticks) implements CustomPacketPayload {
    public static final Type<CameraLockPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("parrystyles", "camera_lock"));
    /**
     * Ticks are written as a VarInt, so counts up to 127 take one byte and a negative count takes
     * five. The decoder must read exactly the single VarInt that the encoder wrote.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CameraLockPayload> STREAM_CODEC =
            StreamCodec.of(
                    (buffer, payload) -> buffer.writeVarInt(payload.ticks()),
                    buffer -> new CameraLockPayload(buffer.readVarInt())
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

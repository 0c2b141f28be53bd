/*
 * Carries a flash duration. On arrival the client starts the flash with it and also runs the punch
 * animation and meme effect, so one packet drives all three.
 */
package com.teldebex.parrystyles.network.payload;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record FlashPayload(int duration) implements CustomPacketPayload {
    public static final Type<FlashPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("parrystyles", "flash"));
    /**
     * The duration is sent as a fixed four-byte INT and reaches FlashManager.trigger without any
     * scaling.
     */
    public static final StreamCodec<FriendlyByteBuf, FlashPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT,
            FlashPayload::duration,
            FlashPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

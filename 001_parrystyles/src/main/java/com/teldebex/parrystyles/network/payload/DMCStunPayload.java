/*
 * Carries a stun duration in ticks, which the client receiver forwards unchanged to
 * DMCClientStunManager.stun.
 */
package com.teldebex.parrystyles.network.payload;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record DMCStunPayload(int ticks) implements CustomPacketPayload {
    public static final Type<DMCStunPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("parrystyles", "dmc_stun"));

    /**
     * This single-field composite encodes ticks with VAR_INT and rebuilds the record through the
     * canonical constructor. For example, 40 ticks fits in one byte and 300 needs two.
     */
    public static final StreamCodec<FriendlyByteBuf, DMCStunPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT,
                    DMCStunPayload::ticks,
                    DMCStunPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

/*
 * Carries a single entity id that tells the client to cancel a hurt animation; the receiver hands
 * the id to ClientParryState.addCancelHurtAnimation.
 */
package com.teldebex.parrystyles.network.payload;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record CancelHurtAnimationPayload(int entityId) implements CustomPacketPayload {
    public static final Type<CancelHurtAnimationPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("parrystyles", "cancel_hurt_animation"));
    /**
     * ByteBufCodecs.INT always sends four bytes, unlike the VarInt codecs in the neighbouring
     * payloads, so every int id, including negative ones, round-trips at the same size.
     */
    public static final StreamCodec<FriendlyByteBuf, CancelHurtAnimationPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.INT,
            CancelHurtAnimationPayload::entityId,
            CancelHurtAnimationPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

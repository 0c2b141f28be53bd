/*
 * Carries an entity id and a HUD flag for a tech bonus. The client receiver acts only when the
 * flag is set, and then shows the local tech-bonus display.
 */
package com.teldebex.parrystyles.network.payload;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record TechBonusPayload(int entityId, boolean hud) implements CustomPacketPayload {
    public static final Type<TechBonusPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("parrystyles", "tech_bonus"));
    /**
     * Encodes entityId as a fixed four-byte INT followed by hud as one boolean byte. composite
     * reads them back in the same order to call the two-argument constructor.
     */
    public static final StreamCodec<FriendlyByteBuf, TechBonusPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT,
            TechBonusPayload::entityId,
            ByteBufCodecs.BOOL,
            TechBonusPayload::hud,
            TechBonusPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

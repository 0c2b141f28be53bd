/*
 * Names one style-feed entry for the client to show; the receiver passes the decoded type to
 * StyleFeedManager.addEntry.
 */
package com.teldebex.parrystyles.network.payload;

import com.teldebex.parrystyles.client.feedback.StyleFeedType;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record StyleFeedPayload(StyleFeedType feedType) implements CustomPacketPayload {
    public static final Type<StyleFeedPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("parrystyles", "style_feed"));
    public static final StreamCodec<FriendlyByteBuf, StyleFeedPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.idMapper(id -> StyleFeedType.values()[id], StyleFeedType::ordinal),
            StyleFeedPayload::feedType,
            StyleFeedPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

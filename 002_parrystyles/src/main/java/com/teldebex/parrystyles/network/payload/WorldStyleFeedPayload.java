/*
 * Pairs an entity id with a StyleFeedType so the client can show a style popup over that entity in
 * the world.
 */
package com.teldebex.parrystyles.network.payload;

import com.teldebex.parrystyles.client.feedback.StyleFeedType;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.Identifier;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record WorldStyleFeedPayload(int entityId, StyleFeedType feedType) implements CustomPacketPayload {
   public static final CustomPacketPayload.Type<WorldStyleFeedPayload> TYPE = new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("parrystyles", "world_style_feed"));
   /**
    * entityId is written as a VAR_INT, then the feed type is written as its ordinal through
    * idMapper. Decoding reverses this with values()[id]. As in StyleFeedPayload, StyleFeedType
    * must keep the same constant order on server and client. Otherwise an id such as 4 maps to a
    * different constant, or throws if it is out of range.
    */
   public static final StreamCodec<FriendlyByteBuf, WorldStyleFeedPayload> STREAM_CODEC = StreamCodec.composite(
      ByteBufCodecs.VAR_INT,
      WorldStyleFeedPayload::entityId,
      ByteBufCodecs.idMapper(id -> StyleFeedType.values()[id], StyleFeedType::ordinal),
      WorldStyleFeedPayload::feedType,
      WorldStyleFeedPayload::new
   );

   public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
      return TYPE;
   }
}

package com.teldebex.parrystyles.network.payload;

import com.teldebex.parrystyles.client.feedback.StyleFeedType;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record WorldStyleFeedPayload(int entityId, StyleFeedType feedType) implements class_8710 {
   public static final class_8710.class_9154<WorldStyleFeedPayload> TYPE = new class_8710.class_9154(class_2960.method_60655("parrystyles", "world_style_feed"));
   /**
    * Writes entityId first and then feedType as its ordinal. Reordering StyleFeedType changes
    * meaning, and an unknown ordinal throws when decoded.
    */
   public static final class_9139<class_2540, WorldStyleFeedPayload> STREAM_CODEC = class_9139.method_56435(
      class_9135.field_48550,
      WorldStyleFeedPayload::entityId,
      class_9135.method_56375(id -> StyleFeedType.values()[id], StyleFeedType::ordinal),
      WorldStyleFeedPayload::feedType,
      WorldStyleFeedPayload::new
   );

   public class_8710.class_9154<? extends class_8710> method_56479() {
      return TYPE;
   }
}

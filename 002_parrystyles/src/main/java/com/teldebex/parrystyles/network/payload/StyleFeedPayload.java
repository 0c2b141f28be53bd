/*
 * Carries one StyleFeedType that the client adds to its style feed.
 */
package com.teldebex.parrystyles.network.payload;

import com.teldebex.parrystyles.client.feedback.StyleFeedType;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record StyleFeedPayload(StyleFeedType feedType) implements class_8710 {
   public static final class_8710.class_9154<StyleFeedPayload> TYPE = new class_8710.class_9154(class_2960.method_60655("parrystyles", "style_feed"));
   /**
    * The enum travels as its ordinal and is restored with values()[id]. For example, the third
    * constant goes out as 2 and comes back as values()[2]. Both sides need the same constant
    * order, and an id past the end of the array throws when decoding.
    */
   public static final class_9139<class_2540, StyleFeedPayload> STREAM_CODEC = class_9139.method_56434(
      class_9135.method_56375(id -> StyleFeedType.values()[id], StyleFeedType::ordinal),
      StyleFeedPayload::feedType,
      StyleFeedPayload::new
   );

   public class_8710.class_9154<? extends class_8710> method_56479() {
      return TYPE;
   }
}

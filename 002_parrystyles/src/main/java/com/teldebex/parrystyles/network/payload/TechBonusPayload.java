/*
 * Carries an entity id and a hud flag, which together decide how the client shows a tech bonus.
 */
package com.teldebex.parrystyles.network.payload;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record TechBonusPayload(int entityId, boolean hud) implements class_8710 {
   public static final class_8710.class_9154<TechBonusPayload> TYPE = new class_8710.class_9154(class_2960.method_60655("parrystyles", "tech_bonus"));
   /**
    * The fields are encoded in order: entityId through field_49675, then hud through field_48547.
    * The decoder reads them in the same order and calls the two-argument constructor.
    */
   public static final class_9139<class_2540, TechBonusPayload> STREAM_CODEC = class_9139.method_56435(
      class_9135.field_49675,
      TechBonusPayload::entityId,
      class_9135.field_48547,
      TechBonusPayload::hud,
      TechBonusPayload::new
   );

   public class_8710.class_9154<? extends class_8710> method_56479() {
      return TYPE;
   }
}

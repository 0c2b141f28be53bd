/*
 * Names one entity, by id, whose hurt animation the client adds to ClientParryState's cancel list.
 */
package com.teldebex.parrystyles.network.payload;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record CancelHurtAnimationPayload(int entityId) implements class_8710 {
   public static final class_8710.class_9154<CancelHurtAnimationPayload> TYPE = new class_8710.class_9154(class_2960.method_60655("parrystyles", "cancel_hurt_animation"));
   /**
    * The codec links field_49675 to the entityId accessor for writing and to the record
    * constructor for reading. Adding a record component means replacing this single-field
    * composite.
    */
   public static final class_9139<class_2540, CancelHurtAnimationPayload> CODEC = class_9139.method_56434(
      class_9135.field_49675,
      CancelHurtAnimationPayload::entityId,
      CancelHurtAnimationPayload::new
   );

   public class_8710.class_9154<? extends class_8710> method_56479() {
      return TYPE;
   }
}

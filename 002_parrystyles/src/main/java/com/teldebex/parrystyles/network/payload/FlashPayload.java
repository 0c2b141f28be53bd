/*
 * Carries the flash duration that ClientNetworkHandler passes to FlashManager.trigger.
 */
package com.teldebex.parrystyles.network.payload;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record FlashPayload(int duration) implements class_8710 {
   public static final class_8710.class_9154<FlashPayload> TYPE = new class_8710.class_9154(class_2960.method_60655("parrystyles", "flash"));
   /**
    * This is a single-field codec: duration is written through field_49675 and read back into a
    * new FlashPayload.
    */
   public static final class_9139<class_2540, FlashPayload> STREAM_CODEC = class_9139.method_56434(class_9135.field_49675, FlashPayload::duration, FlashPayload::new);

   public class_8710.class_9154<? extends class_8710> method_56479() {
      return TYPE;
   }
}

/*
 * Carries the tick count that ClientNetworkHandler passes to DMCClientStunManager.stun.
 */
package com.teldebex.parrystyles.network.payload;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record DMCStunPayload(int ticks) implements class_8710 {
   public static final class_8710.class_9154<DMCStunPayload> TYPE = new class_8710.class_9154(class_2960.method_60655("parrystyles", "dmc_stun"));
   /**
    * ticks is encoded with field_48550 rather than field_49675, which the other int payloads here
    * use. Sender and receiver both depend on this one definition.
    */
   public static final class_9139<class_2540, DMCStunPayload> STREAM_CODEC = class_9139.method_56434(
      class_9135.field_48550,
      DMCStunPayload::ticks,
      DMCStunPayload::new
   );

   public class_8710.class_9154<? extends class_8710> method_56479() {
      return TYPE;
   }
}

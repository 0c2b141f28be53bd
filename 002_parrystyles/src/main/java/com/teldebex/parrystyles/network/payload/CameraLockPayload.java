/*
 * Carries a tick count that ClientNetworkHandler passes to ParryCameraHandler.lock.
 */
package com.teldebex.parrystyles.network.payload;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record CameraLockPayload(int ticks) implements class_8710 {
   public static final class_8710.class_9154<CameraLockPayload> TYPE = new class_8710.class_9154(class_2960.method_60655("parrystyles", "camera_lock"));
   /**
    * The encoder writes ticks with method_10804 and the decoder reads it with method_10816. These
    * two lambdas must stay matched, or the client reads a wrong count.
    */
   public static final class_9139<class_9129, CameraLockPayload> STREAM_CODEC = class_9139.method_56437((buffer, payload) -> {
      buffer.method_10804(payload.ticks());
   }, buffer -> new CameraLockPayload(buffer.method_10816()));

   public class_8710.class_9154<? extends class_8710> method_56479() {
      return TYPE;
   }
}

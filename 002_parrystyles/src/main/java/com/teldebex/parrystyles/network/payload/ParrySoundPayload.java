/*
 * Tells the client which ParrySoundType to play and at what volume.
 */
package com.teldebex.parrystyles.network.payload;

import com.teldebex.parrystyles.sound.ParrySoundType;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record ParrySoundPayload(ParrySoundType sound, float volume) implements class_8710 {
   public static final class_8710.class_9154<ParrySoundPayload> TYPE = new class_8710.class_9154(class_2960.method_60655("parrystyles", "parry_sound"));
   public static final class_9139<class_2540, ParrySoundPayload> STREAM_CODEC = class_9139.method_56437((buffer, payload) -> {
      // The sound goes over the wire as its enum ordinal and is mapped back by
      // ParrySoundType.byId, so reordering that enum changes which sound the client plays. The
      // write order, ordinal then volume, must match the read order.
      buffer.method_10804(payload.sound().ordinal());
      buffer.method_52941(payload.volume());
   }, buffer -> new ParrySoundPayload(ParrySoundType.byId(buffer.method_10816()), buffer.readFloat()));

   public class_8710.class_9154<? extends class_8710> method_56479() {
      return TYPE;
   }
}

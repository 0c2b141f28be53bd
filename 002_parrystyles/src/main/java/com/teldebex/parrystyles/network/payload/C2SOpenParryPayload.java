/*
 * Defines the open-parry request a client sends. The record has no components, so the packet
 * carries nothing beyond its type id "parrystyles:open_parry", and CODEC is built around one fixed
 * instance.
 */
package com.teldebex.parrystyles.network.payload;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record C2SOpenParryPayload() implements class_8710 {
   public static final class_8710.class_9154<C2SOpenParryPayload> TYPE = new class_8710.class_9154(class_2960.method_60655("parrystyles", "open_parry"));
   public static final class_9139<class_9129, C2SOpenParryPayload> CODEC = class_9139.method_56431(new C2SOpenParryPayload());

   public class_8710.class_9154<? extends class_8710> method_56479() {
      return TYPE;
   }
}

/*
 * Installs the client-side handlers for the server-to-client parry packets and hands each
 * payload's fields to a client state or feedback manager. Each handler only queues its work with
 * context.client().execute, so the managers are called from that queued task rather than inside
 * the networking callback. The sound handler plays the sound itself at the position read from
 * field_1724. The tech bonus handler chooses between a local HUD display and a display tied to an
 * entity.
 */
package com.teldebex.parrystyles.network.client;

import com.teldebex.parrystyles.client.ClientParryState;
import com.teldebex.parrystyles.client.camera.ParryCameraHandler;
import com.teldebex.parrystyles.client.feedback.DMCClientStunManager;
import com.teldebex.parrystyles.client.feedback.FlashManager;
import com.teldebex.parrystyles.client.feedback.StyleFeedManager;
import com.teldebex.parrystyles.client.feedback.TechBonusManager;
import com.teldebex.parrystyles.client.feedback.UltrakillPalPunchAnimation;
import com.teldebex.parrystyles.network.payload.CameraLockPayload;
import com.teldebex.parrystyles.network.payload.CancelHurtAnimationPayload;
import com.teldebex.parrystyles.network.payload.DMCStunPayload;
import com.teldebex.parrystyles.network.payload.FlashPayload;
import com.teldebex.parrystyles.network.payload.ParrySoundPayload;
import com.teldebex.parrystyles.network.payload.StyleFeedPayload;
import com.teldebex.parrystyles.network.payload.TechBonusPayload;
import com.teldebex.parrystyles.network.payload.WorldStyleFeedPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3419;

public final class ClientNetworkHandler {
   private ClientNetworkHandler() {
   }

   public static void register() {
      ClientPlayNetworking.registerGlobalReceiver(CancelHurtAnimationPayload.TYPE, (payload, context) -> {
         // The entity id is stored in ClientParryState, which the client can check later when that
         // entity's hurt animation would play.
         context.client().execute(() -> ClientParryState.addCancelHurtAnimation(payload.entityId()));
      });
      ClientPlayNetworking.registerGlobalReceiver(DMCStunPayload.TYPE, (payload, context) -> {
         // The tick count from the packet goes straight to DMCClientStunManager.stun with no range
         // check here.
         context.client().execute(() -> DMCClientStunManager.stun(payload.ticks()));
      });
      ClientPlayNetworking.registerGlobalReceiver(ParrySoundPayload.TYPE, (payload, context) -> {
         context.client().execute(() -> {
            class_310 minecraft = class_310.method_1551();
            // If either field is null there is nothing to play the sound through, so the packet is
            // dropped silently instead of throwing.
            if(minecraft.field_1724 == null || minecraft.field_1687 == null) {
               return;
            }

            // The sound plays at the three coordinates read from field_1724, with the payload's
            // sound and volume, a fixed pitch of 1.0F and false for the last flag.
            // class_3419.field_15248 is passed as the category.
            minecraft.field_1687.method_8486(
               minecraft.field_1724.method_23317(),
               minecraft.field_1724.method_23318(),
               minecraft.field_1724.method_23321(),
               payload.sound().getSound(),
               class_3419.field_15248,
               payload.volume(),
               1.0F,
               false
            );
         });
      });
      ClientPlayNetworking.registerGlobalReceiver(TechBonusPayload.TYPE, (payload, context) -> {
         context.client().execute(() -> {
            handleTechBonus(payload);
         });
      });
      ClientPlayNetworking.registerGlobalReceiver(StyleFeedPayload.TYPE, (payload, context) -> {
         context.client().execute(() -> {
            StyleFeedManager.addEntry(payload.feedType());
         });
      });
      ClientPlayNetworking.registerGlobalReceiver(FlashPayload.TYPE, (payload, context) -> {
         context.client().execute(() -> {
            // One flash packet drives two effects: the flash for payload.duration(), and
            // UltrakillPalPunchAnimation.confirmParry(). No separate packet triggers confirmParry.
            FlashManager.trigger(payload.duration());
            UltrakillPalPunchAnimation.confirmParry();
         });
      });
      ClientPlayNetworking.registerGlobalReceiver(CameraLockPayload.TYPE, (payload, context) -> {
         context.client().execute(() -> {
            ParryCameraHandler.lock(payload.ticks());
         });
      });
      ClientPlayNetworking.registerGlobalReceiver(WorldStyleFeedPayload.TYPE, (payload, context) -> {
         context.client().execute(() -> {
            StyleFeedManager.showWorldPopup(payload.entityId(), payload.feedType());
         });
      });
   }

   /**
    * When hud is true, the entity id is not read and the local display is shown. Otherwise the id
    * picks which entity shows the bonus; for example, TechBonusPayload(42, false) calls
    * showRemote(42).
    */
   private static void handleTechBonus(TechBonusPayload payload) {
      if(payload.hud()) {
         TechBonusManager.showLocal();
      } else {
         TechBonusManager.showRemote(payload.entityId());
      }
   }
}

/*
 * Sets up the mod's custom packets on the server side and sends them out. register declares one
 * client-to-server payload type and the server-to-client payload types with their codecs. It then
 * installs the handler that turns each incoming open-parry packet into a
 * ParryManager.openParryWindow call for the player who sent it. sendToPlayer is the one place that
 * sends. sendToNearbyPlayers filters the server's player list by level and distance and calls
 * sendToPlayer for each match.
 */
package com.teldebex.parrystyles.network;

import com.teldebex.parrystyles.network.payload.C2SOpenParryPayload;
import com.teldebex.parrystyles.network.payload.CameraLockPayload;
import com.teldebex.parrystyles.network.payload.CancelHurtAnimationPayload;
import com.teldebex.parrystyles.network.payload.DMCStunPayload;
import com.teldebex.parrystyles.network.payload.FlashPayload;
import com.teldebex.parrystyles.network.payload.JokeStatePayload;
import com.teldebex.parrystyles.network.payload.ParrySoundPayload;
import com.teldebex.parrystyles.network.payload.StyleFeedPayload;
import com.teldebex.parrystyles.network.payload.TechBonusPayload;
import com.teldebex.parrystyles.network.payload.WorldStyleFeedPayload;
import com.teldebex.parrystyles.parry.ParryManager;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class NetworkHandler {
   public static final Identifier CHANNEL_ID = Identifier.fromNamespaceAndPath("parrystyles", "main");

   private NetworkHandler() {
   }

   public static void register() {
      PayloadTypeRegistry.playC2S().register(C2SOpenParryPayload.TYPE, C2SOpenParryPayload.CODEC);
      PayloadTypeRegistry.playS2C().register(CancelHurtAnimationPayload.TYPE, CancelHurtAnimationPayload.CODEC);
      PayloadTypeRegistry.playS2C().register(TechBonusPayload.TYPE, TechBonusPayload.STREAM_CODEC);
      PayloadTypeRegistry.playS2C().register(StyleFeedPayload.TYPE, StyleFeedPayload.STREAM_CODEC);
      PayloadTypeRegistry.playS2C().register(FlashPayload.TYPE, FlashPayload.STREAM_CODEC);
      PayloadTypeRegistry.playS2C().register(CameraLockPayload.TYPE, CameraLockPayload.STREAM_CODEC);
      PayloadTypeRegistry.playS2C().register(WorldStyleFeedPayload.TYPE, WorldStyleFeedPayload.STREAM_CODEC);
      PayloadTypeRegistry.playS2C().register(ParrySoundPayload.TYPE, ParrySoundPayload.STREAM_CODEC);
      PayloadTypeRegistry.playS2C().register(DMCStunPayload.TYPE, DMCStunPayload.STREAM_CODEC);
      PayloadTypeRegistry.playS2C().register(JokeStatePayload.TYPE, JokeStatePayload.STREAM_CODEC);
      // The receiver does no work inside the networking callback. It queues openParryWindow on the
      // server through execute and passes context.player(), so the window opens for whoever sent
      // the packet and the payload itself is never read.
      ServerPlayNetworking.registerGlobalReceiver(C2SOpenParryPayload.TYPE, (payload, context) -> {
         context.server().execute(() -> {
            ParryManager.openParryWindow(context.player());
         });
      });
   }

   public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
      // A null player is ignored rather than sent to, so callers may pass a target that might be
      // absent without checking first.
      if(player == null) {
         return;
      }

      ServerPlayNetworking.send(player, payload);
   }

   /**
    * Sends to every other player in the source's level within distance blocks of source. The
    * source itself is always skipped.
    */
   public static void sendToNearbyPlayers(ServerPlayer source, CustomPacketPayload payload, double distance) {
      if(source == null) {
         return;
      }

      // Without a server there is no player list to walk, so nothing is sent.
      if(source.level().getServer() == null) {
         return;
      }

      // Squared so it can be compared with distanceToSqr without a square root. For example,
      // distance 16 gives 256, and a player exactly 16 blocks away still receives the packet.
      double maxDistanceSq = distance * distance;

      // The player list covers every level on the server, which is why the loop checks the level
      // as well as the distance.
      for(ServerPlayer other : source.level().getServer().getPlayerList().getPlayers()) {
         // Levels are compared by reference. A player is passed over if it is the source itself,
         // is in another level, or has a squared distance above maxDistanceSq.
         if(other == source || other.level() != source.level() || other.distanceToSqr(source) > maxDistanceSq) {
            continue;
         }

         sendToPlayer(other, payload);
      }
   }
}

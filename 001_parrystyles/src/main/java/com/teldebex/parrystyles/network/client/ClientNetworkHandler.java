/*
 * Wires each server-to-client parry payload type to a client-side effect. register installs one
 * global receiver per payload type. Every receiver passes its work to context.client().execute, so
 * the feedback managers, camera handler and client state are changed through the client's executor
 * rather than directly inside the packet callback. The payload records carry only decoded values,
 * and the receivers choose which static manager gets them; the flash payload fans out to three
 * effects. register has to run during client setup, before any of these payloads arrive.
 */
package com.teldebex.parrystyles.network.client;

import com.teldebex.parrystyles.client.ClientJokeState;
import com.teldebex.parrystyles.client.ClientParryState;
import com.teldebex.parrystyles.client.camera.ParryCameraHandler;
import com.teldebex.parrystyles.client.feedback.DMCClientStunManager;
import com.teldebex.parrystyles.client.feedback.FlashManager;
import com.teldebex.parrystyles.client.feedback.StyleFeedManager;
import com.teldebex.parrystyles.client.feedback.TechBonusManager;
import com.teldebex.parrystyles.client.feedback.UltrakillMemeManager;
import com.teldebex.parrystyles.client.feedback.UltrakillPalPunchAnimation;
import com.teldebex.parrystyles.network.payload.CameraLockPayload;
import com.teldebex.parrystyles.network.payload.CancelHurtAnimationPayload;
import com.teldebex.parrystyles.network.payload.DMCStunPayload;
import com.teldebex.parrystyles.network.payload.FlashPayload;
import com.teldebex.parrystyles.network.payload.JokeStatePayload;
import com.teldebex.parrystyles.network.payload.ParrySoundPayload;
import com.teldebex.parrystyles.network.payload.StyleFeedPayload;
import com.teldebex.parrystyles.network.payload.TechBonusPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundSource;

public final class ClientNetworkHandler {
    private ClientNetworkHandler() {
    }

    /**
     * Each call installs eight receivers, one per payload TYPE. The lambdas capture only the
     * payload, so the receivers keep no state of their own; all state lives in the static managers
     * they call.
     */
    public static void register() {
        // The entity id is passed through unchanged, and ClientParryState decides what to do with
        // it.
        ClientPlayNetworking.registerGlobalReceiver(CancelHurtAnimationPayload.TYPE, (payload, context) ->
                context.client().execute(() -> ClientParryState.addCancelHurtAnimation(payload.entityId())));
        ClientPlayNetworking.registerGlobalReceiver(DMCStunPayload.TYPE, (payload, context) ->
                context.client().execute(() -> DMCClientStunManager.stun(payload.ticks())));
        ClientPlayNetworking.registerGlobalReceiver(JokeStatePayload.TYPE, (payload, context) ->
                context.client().execute(() -> ClientJokeState.update(payload.active(), payload.percent())));
        ClientPlayNetworking.registerGlobalReceiver(ParrySoundPayload.TYPE, (payload, context) ->
                context.client().execute(() -> {
                    // The player and level are checked inside the task because either can be null
                    // when it runs, for example while not in a world, and then the sound is
                    // skipped.
                    Minecraft client = Minecraft.getInstance();
                    if (client.player == null || client.level == null) {
                        return;
                    }
                    // Plays only on this client, at the player's own position. Pitch is fixed at
                    // 1.0, the PLAYERS category lets the player's volume settings scale
                    // payload.volume(), and false turns off distance delay.
                    client.level.playLocalSound(
                            client.player.getX(),
                            client.player.getY(),
                            client.player.getZ(),
                            payload.sound().getSound(),
                            SoundSource.PLAYERS,
                            payload.volume(),
                            1.0F,
                            false
                    );
                }));
        ClientPlayNetworking.registerGlobalReceiver(TechBonusPayload.TYPE, (payload, context) ->
                context.client().execute(() -> handleTechBonus(payload)));
        ClientPlayNetworking.registerGlobalReceiver(StyleFeedPayload.TYPE, (payload, context) ->
                context.client().execute(() -> StyleFeedManager.addEntry(payload.feedType())));
        ClientPlayNetworking.registerGlobalReceiver(FlashPayload.TYPE, (payload, context) ->
                context.client().execute(() -> {
                    // All three effects fire together, in this order, from one packet. Only the
                    // flash gets the duration; the other two take no arguments.
                    FlashManager.trigger(payload.duration());
                    UltrakillPalPunchAnimation.confirmParry();
                    UltrakillMemeManager.trigger();
                }));
        ClientPlayNetworking.registerGlobalReceiver(CameraLockPayload.TYPE, (payload, context) ->
                context.client().execute(() -> ParryCameraHandler.lock(payload.ticks() / 2)));
    }

    /**
     * Only the hud flag is read here and entityId is ignored, so a payload with hud false has no
     * effect on this client.
     */
    private static void handleTechBonus(TechBonusPayload payload) {
        if (payload.hud()) {
            TechBonusManager.showLocal();
        }
    }
}

/*
 * Registers one end-of-client-tick listener that advances each client feedback timer once per
 * tick, in this order: tech bonus, style feed, flash, meme, camera, stun.
 */
package com.teldebex.parrystyles.client.event;

import com.teldebex.parrystyles.client.camera.ParryCameraHandler;
import com.teldebex.parrystyles.client.feedback.DMCClientStunManager;
import com.teldebex.parrystyles.client.feedback.FlashManager;
import com.teldebex.parrystyles.client.feedback.StyleFeedManager;
import com.teldebex.parrystyles.client.feedback.TechBonusManager;
import com.teldebex.parrystyles.client.feedback.UltrakillMemeManager;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public final class ClientTickEventHandler {

    private ClientTickEventHandler() {}

    public static void register() {
        // Pausing is handled inside each manager. FlashManager stops while paused but
        // TechBonusManager does not.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            TechBonusManager.tick();
            StyleFeedManager.tick();
            FlashManager.tick();
            UltrakillMemeManager.tick();
            ParryCameraHandler.tick();
            DMCClientStunManager.tick();
        });
    }
}

/*
 * Drives the client-side timers. One end-of-tick callback calls tick() once per client tick on
 * five feedback and camera managers, so any duration those managers take in ticks is counted here.
 */
package com.teldebex.parrystyles.client.event;

import com.teldebex.parrystyles.client.camera.ParryCameraHandler;
import com.teldebex.parrystyles.client.feedback.DMCClientStunManager;
import com.teldebex.parrystyles.client.feedback.FlashManager;
import com.teldebex.parrystyles.client.feedback.StyleFeedManager;
import com.teldebex.parrystyles.client.feedback.TechBonusManager;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public final class ClientTickEventHandler {
    private ClientTickEventHandler() {}

    public static void register() {
        // Registration adds the callback again on every call, so a second register() would make
        // each timer run twice as fast.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            TechBonusManager.tick();
            StyleFeedManager.tick();
            FlashManager.tick();
            ParryCameraHandler.tick();
            DMCClientStunManager.tick();
        });
    }
}

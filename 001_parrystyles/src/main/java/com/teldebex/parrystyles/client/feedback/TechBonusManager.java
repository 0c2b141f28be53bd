/*
 * Shows tech bonus popups one after another for 20 ticks each. showLocal queues a request and
 * starts it immediately if nothing is showing. tick starts the next queued popup in the same tick
 * that the current one ends.
 */
package com.teldebex.parrystyles.client.feedback;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Queues and times the client-side tech bonus HUD popups.
 */
public final class TechBonusManager {

    public static final int HUD_DURATION = 20;

    private static final Queue<Boolean> hudQueue = new ArrayDeque<>();
    private static int hudTicks = 0;

    private TechBonusManager() {}

    public static void showLocal() {
        hudQueue.offer(true);
        if (hudTicks <= 0) {
            startNextHudPopup();
        }
    }

    public static void tick() {
        if (hudTicks > 0) {
            hudTicks--;
            if (hudTicks == 0) {
                startNextHudPopup();
            }
        }
    }

    private static void startNextHudPopup() {
        // When the queue is empty, hudTicks stays at zero and no popup is shown.
        if (hudQueue.poll() == null) return;
        hudTicks = HUD_DURATION;
    }

    public static boolean hasHudPopup() {
        return hudTicks > 0;
    }

    public static int getHudAge() {
        // Gives the ticks since the popup started: 0 on its first frame up to 19 on its last, and
        // 20 when idle.
        return HUD_DURATION - hudTicks;
    }
}

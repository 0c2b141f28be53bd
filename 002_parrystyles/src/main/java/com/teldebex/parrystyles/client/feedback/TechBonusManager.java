package com.teldebex.parrystyles.client.feedback;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;

/**
 * Handles the queue of HUD popups and the floating popups per entity.
 * Each parry by the local player adds a popup to the queue.
 * Popups always last the same time.
 */
public final class TechBonusManager {
    public static final int HUD_DURATION = 20;

    /** Queue of HUD popups — each entry is one parry by the player. */
    private static final Queue<Boolean> hudQueue = new ArrayDeque<>();
    private static int hudTicks = 0;

    /** Floating popups per entity. Key = entityId, value = ticks left. */
    private static final Map<Integer, Integer> WORLD_POPUPS = new LinkedHashMap<>();

    private TechBonusManager() {}

    // ─── HUD (local client popup) → player who made the parry ───

    /** The local player parried — adds to the queue. */
    public static void showLocal() {
        // Parries queue up and play one after another. Three quick parries show three 20-tick
        // popups back to back, 60 ticks in total.
        hudQueue.offer(true);
        if (hudTicks <= 0) {
            startNextHudPopup();
        }
    }

    // ─── Floating popup above another entity ───

    /** Shows a floating popup above the given entity. */
    public static void showRemote(int entityId) {
        // Re-adding an existing id resets it to 20 ticks and keeps its original position in the
        // LinkedHashMap order.
        WORLD_POPUPS.put(entityId, HUD_DURATION);
    }

    public static void tick() {
        // Advance HUD popups
        if (hudTicks > 0) {
            hudTicks--;
            // When a popup ends, the next queued one starts on the same tick, so there is no gap
            // between them.
            if (hudTicks == 0) {
                startNextHudPopup();
            }
        }

        // Advance floating popups per entity
        var it = WORLD_POPUPS.entrySet().iterator();
        while (it.hasNext()) {
            var entry = it.next();
            int ticksLeft = entry.getValue() - 1;
            if (ticksLeft <= 0) {
                it.remove();
            } else {
                entry.setValue(ticksLeft);
            }
        }
    }

    private static void startNextHudPopup() {
        // The polled value is never read; only whether an entry existed matters. With an empty
        // queue, hudTicks stays at 0.
        if (hudQueue.poll() != null) {
            hudTicks = HUD_DURATION;
        }
    }

    // ─── Queries ───

    public static boolean hasHudPopup() { return hudTicks > 0; }
    public static boolean hasWorldPopup() { return !WORLD_POPUPS.isEmpty(); }
    public static boolean hasWorldPopup(int entityId) { return WORLD_POPUPS.containsKey(entityId); }

    public static int getHudTicks() { return hudTicks; }
    /**
     * Counts up from 0 to 19 while a popup is shown, and returns 20 when none is shown.
     */
    public static int getHudAge() { return HUD_DURATION - hudTicks; }
    /**
     * This and getEntityId report only the oldest-inserted popup. When there are no popups they
     * return 0 and -1.
     */
    public static int getWorldTicks() {
        return WORLD_POPUPS.values().stream().findFirst().orElse(0);
    }
    public static int getEntityId() {
        return WORLD_POPUPS.keySet().stream().findFirst().orElse(-1);
    }
    public static int getQueuedHudPopups() { return hudQueue.size(); }
}

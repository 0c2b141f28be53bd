package com.teldebex.parrystyles.client.feedback;

/**
 * Client side of a DMC stun: set from DMCStunPayload, counted down once per client tick. While it
 * runs, the input mixins block the local player's keys, mouse turning and movement.
 */
public final class DMCClientStunManager {
    private static int ticks = 0;

    private DMCClientStunManager() {}

    public static void stun(int duration) {
        ticks = duration;
    }

    public static void tick() {
        if (ticks > 0) ticks--;
    }

    public static boolean isStunned() {
        return ticks > 0;
    }
}

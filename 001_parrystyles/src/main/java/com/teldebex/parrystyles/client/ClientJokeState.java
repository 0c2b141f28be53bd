/*
 * Holds a shared active flag and percent, written together by update and read by other code; both
 * fields are volatile so writes show up across threads.
 */
package com.teldebex.parrystyles.client;

public final class ClientJokeState {

    private static volatile boolean active = false;
    private static volatile int percent = 0;

    private ClientJokeState() {}

    public static void update(boolean newActive, int newPercent) {
        active = newActive;
        percent = newPercent;
    }

    public static boolean isActive() {
        return active;
    }

    public static int getPercent() {
        return percent;
    }
}

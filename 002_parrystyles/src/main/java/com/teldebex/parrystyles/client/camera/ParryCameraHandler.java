/*
 * Holds client camera state in static fields: a lock countdown and the world's vertical FOV, which
 * the first-person model compensation reads.
 */
package com.teldebex.parrystyles.client.camera;

public final class ParryCameraHandler {
    private static int lockTicks = 0;

    /**
     * The world's vertical FOV in degrees; 70° until the first
     * update.
     */
    private static float worldFovDegrees = 70.0F;

    private ParryCameraHandler() {
    }

    /**
     * A shorter lock never cuts an active one: locking for 5 ticks while 8 remain keeps 8.
     */
    public static void lock(int ticks) {
        if (ticks > lockTicks) lockTicks = ticks;
    }

    public static void tick() {
        if (lockTicks > 0) lockTicks--;
    }

    public static boolean isLocked() {
        return lockTicks > 0;
    }

    public static void setWorldFov(float degrees) {
        worldFovDegrees = degrees;
    }

    public static float getWorldFovDegrees() {
        return worldFovDegrees;
    }
}

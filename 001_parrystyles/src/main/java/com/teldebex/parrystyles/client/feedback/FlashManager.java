/*
 * Keeps a countdown of client ticks, and the flash is shown while it is positive. trigger restarts
 * it, tick decrements it only when the game is unpaused, and the alpha is always 130.
 */
package com.teldebex.parrystyles.client.feedback;

import net.minecraft.client.Minecraft;

/**
 * Timed screen flash with a fixed alpha.
 */
public final class FlashManager {

    private static final int FLASH_ALPHA = 130;

    private static int ticks = 0;

    private FlashManager() {}

    public static void trigger(int duration) {
        // The new duration replaces the old one rather than adding to it: triggering 10 while 5
        // remain leaves 10. A duration of zero or less leaves isActive false at once.
        ticks = duration;
    }

    public static void tick() {
        if (Minecraft.getInstance().isPaused()) return;
        if (ticks > 0) ticks--;
    }

    public static boolean isActive() {
        return ticks > 0;
    }

    public static int getAlpha() {
        return FLASH_ALPHA;
    }

    public static void clear() {
        ticks = 0;
    }
}

/*
 * Times a screen flash with one static countdown. trigger() replaces any time left, tick() lowers
 * it by one unless paused, and the flash stays active while the countdown is above zero.
 */
package com.teldebex.parrystyles.client.feedback;

import net.minecraft.class_310;

public final class FlashManager {
    private static final int FLASH_ALPHA = 130; // ~50%
    private static int ticks = 0;

    private FlashManager() {}

    public static void trigger(int duration) {
        ticks = duration;
    }

    public static void tick() {
        class_310 client = class_310.method_1551();
        if (client.method_1493()) return; // PAUSED — freezes the countdown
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

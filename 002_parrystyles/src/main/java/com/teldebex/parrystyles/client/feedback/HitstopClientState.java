package com.teldebex.parrystyles.client.feedback;

import net.minecraft.client.Minecraft;

/**
 * Tells the client whether world ticks are frozen (combat hitstop).
 */
public final class HitstopClientState {
    private HitstopClientState() {
    }

    public static boolean isActive() {
        Minecraft client = Minecraft.getInstance();
        // With no world loaded there is nothing to freeze, so this reports false.
        if (client.level == null) return false;
        return client.level.tickRateManager().isFrozen();
    }
}

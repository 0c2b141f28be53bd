package com.teldebex.parrystyles.parry.function;

import net.minecraft.server.MinecraftServer;

/**
 * Manages hitstop (freeze) states.
 */
public final class HitstopManager {
    /** Number of ticks to freeze (0.25 seconds = 5 ticks) */
    public static final int HITSTOP_FREEZE_TICKS = 5;

    private static MinecraftServer frozenServer = null;
    private static int remainingTicks = 0;

    private HitstopManager() {}

    /**
     * Returns true if a hitstop is currently active.
     */
    public static boolean isActive() {
        return remainingTicks > 0;
    }

    /**
     * Triggers a new hitstop freeze.
     */
    public static void trigger(MinecraftServer server) {
        // A second trigger while one is running is ignored, so a hitstop is never extended or
        // restarted.
        if (server == null || isActive()) {
            return;
        }
        frozenServer = server;
        remainingTicks = HITSTOP_FREEZE_TICKS;
        // The true call made here is undone only by the false call in tick.
        server.method_54833().method_54675(true);
    }

    /**
     * Called every server tick to manage hitstop duration.
     * This must be called even when the server is globally frozen.
     */
    public static void tick(MinecraftServer server) {
        if (!isActive()) {
            return;
        }

        // State belongs to the server that triggered it; a different server clears it here without
        // the false call.
        if (server != frozenServer) {
            reset();
            return;
        }

        remainingTicks--;

        // With 5 ticks, the fifth tick call makes the release call.
        if (remainingTicks <= 0) {
            server.method_54833().method_54675(false);
            reset();
        }
    }

    private static void reset() {
        frozenServer = null;
        remainingTicks = 0;
    }
}

/*
 * Freezes the server's tick rate for HITSTOP_FREEZE_TICKS calls of tick() to create a hitstop
 * effect. trigger() freezes the server and starts the countdown, and ignores new triggers while
 * one is running. tick() must be called each server tick to count down and unfreeze. If tick()
 * sees a different server than the one that was frozen, it clears its state without unfreezing
 * anything.
 */
package com.teldebex.parrystyles.parry.function;

import net.minecraft.server.MinecraftServer;

public final class HitstopManager {
    public static final int HITSTOP_FREEZE_TICKS = 5;

    private static MinecraftServer frozenServer;
    private static int remainingTicks;

    private HitstopManager() {
    }

    public static boolean isActive() {
        return remainingTicks > 0;
    }

    public static void trigger(MinecraftServer server) {
        if (server == null || isActive()) {
            return;
        }

        frozenServer = server;
        remainingTicks = HITSTOP_FREEZE_TICKS;
        server.tickRateManager().setFrozen(true);
    }

    public static void tick(MinecraftServer server) {
        if (!isActive()) {
            return;
        }

        if (server != frozenServer) {
            reset();
            return;
        }

        // With five freeze ticks, the fifth tick() call after trigger() reaches zero, lifts the
        // freeze and clears the state.
        remainingTicks--;
        if (remainingTicks <= 0) {
            server.tickRateManager().setFrozen(false);
            reset();
        }
    }

    private static void reset() {
        frozenServer = null;
        remainingTicks = 0;
    }
}

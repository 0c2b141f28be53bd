// Stand-in for Minecraft's ServerTickRateManager, written for this project's host.
package net.minecraft.server;

import net.minecraft.world.TickRateManager;

public class ServerTickRateManager extends TickRateManager {
    private int frozenTicks;

    /** Called once per server tick, after the level's tick; counts the ticks that ended frozen, so a run can print them. */
    public void countTick() {
        if (frozen) {
            frozenTicks++;
        }
    }

    public int frozenTicks() {
        return frozenTicks;
    }
}

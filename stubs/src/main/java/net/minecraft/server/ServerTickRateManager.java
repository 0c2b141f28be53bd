// Stand-in for Minecraft's ServerTickRateManager, written for this project's host.
package net.minecraft.server;

import net.minecraft.world.TickRateManager;

public class ServerTickRateManager extends TickRateManager {
    private int frozenTicks;

    @Override
    public void setFrozen(boolean frozen) {
        super.setFrozen(frozen);
    }

    /** Called once per server tick; counts the ticks spent frozen, so a run can print them. */
    public void countTick() {
        if (frozen) {
            frozenTicks++;
        }
    }

    public int frozenTicks() {
        return frozenTicks;
    }
}

// Stand-in for Minecraft's TickRateManager (frozen or running world ticks), written for this
// project's host.
package net.minecraft.world;

public class TickRateManager {
    protected boolean frozen;

    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    /** Whether entities tick this game tick. */
    public boolean runsNormally() {
        return !frozen;
    }
}

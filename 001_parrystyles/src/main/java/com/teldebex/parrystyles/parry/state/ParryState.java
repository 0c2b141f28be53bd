/*
 * Tracks two independent countdowns for one holder: a parry window that stays open while a
 * positive tick count remains, and a cooldown that counts down to zero, with tick advancing both
 * by one step.
 */
package com.teldebex.parrystyles.parry.state;

/**
 * Default {@link IParryState} implementation.
 */
public class ParryState implements IParryState {
    private boolean parryWindow;
    private int parryTicks;
    private int cooldownTicks;

    public ParryState() {
        reset();
    }

    @Override
    public void activateWindow(int ticks) {
        // Non-positive durations are ignored, leaving any current window and its count untouched.
        if (ticks <= 0) {
            return;
        }

        this.parryWindow = true;
        this.parryTicks = ticks;
    }

    @Override
    public boolean isWindowActive() {
        return parryWindow;
    }

    @Override
    public void closeWindow() {
        this.parryWindow = false;
        this.parryTicks = 0;
    }

    @Override
    public int getWindowTicks() {
        return parryTicks;
    }

    @Override
    public void startCooldown(int ticks) {
        // Overwrites rather than extends any remaining cooldown, and negative input becomes 0.
        this.cooldownTicks = Math.max(0, ticks);
    }

    @Override
    public boolean isOnCooldown() {
        return cooldownTicks > 0;
    }

    @Override
    public int getCooldownTicks() {
        return cooldownTicks;
    }

    @Override
    public void tick() {
        // Example: activateWindow(3) is still open after two ticks (3 to 2 to 1) and closes on the
        // third, when the count reaches 0.
        if (parryWindow) {
            parryTicks--;
            if (parryTicks <= 0) {
                parryWindow = false;
                parryTicks = 0;
            }
        }

        if (cooldownTicks > 0) {
            cooldownTicks--;
        }
    }

    @Override
    public void reset() {
        parryWindow = false;
        parryTicks = 0;
        cooldownTicks = 0;
    }
}

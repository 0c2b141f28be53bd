package com.teldebex.parrystyles.parry.state;

/**
 * Runtime parry state: a parry input window and a cooldown countdown.
 */
public interface IParryState {
    /**
     * A non-positive tick count leaves the current window unchanged rather than closing it.
     */
    void activateWindow(int ticks);

    boolean isWindowActive();

    void closeWindow();

    int getWindowTicks();

    void startCooldown(int ticks);

    boolean isOnCooldown();

    int getCooldownTicks();

    /**
     * Advances the window and the cooldown countdowns by one tick each.
     */
    void tick();

    void reset();
}

/*
 * Keeps one player's parry timing in plain unsynchronized fields: activating a window sets its
 * flag and tick count, tick counts each open window and the cooldown down by one and clears a
 * window's flag when its count reaches zero, and closeWindow or reset end things early. The two
 * windows run independently, so the perfect window can close before or after the normal one.
 */
package com.teldebex.parrystyles.parry.state;

import java.util.UUID;

/**
 * Implementation of IParryState for managing player parry state.
 * Non-serializable.
 */
public class ParryState implements IParryState {
    /**
     * True while the parry window is open; parryTicks holds the ticks left and is 0 whenever the
     * window is closed.
     */
    private boolean parryWindow;
    private int parryTicks;
    private boolean perfectWindow;
    private int perfectWindowTicks;
    /**
     * Ticks of cooldown left; stays at 0 or above because startCooldown clamps negatives and tick
     * only decrements positive values.
     */
    private int cooldownTicks;
    private boolean parryAttempt;
    private UUID parryTargetUuid;

    private boolean perfectParry;
    
    public ParryState() {
        this.reset();
    }
    
    @Override
    public void activateWindow(int durationTicks) {
        // A zero or negative duration is ignored and leaves an open window untouched; a positive
        // one replaces the remaining ticks instead of adding to them.
        if (durationTicks <= 0) {
            return;
        }
        this.parryWindow = true;
        this.parryTicks = durationTicks;
    }
    
    @Override
    public boolean isWindowActive() {
        return parryWindow;
    }
    
    @Override
    public int getWindowTicks() {
        return parryTicks;
    }
    
    @Override
    public void activatePerfectWindow(int durationTicks) {
        // Same rule as activateWindow, applied to the perfect window only.
        if (durationTicks <= 0) {
            return;
        }
        this.perfectWindow = true;
        this.perfectWindowTicks = durationTicks;
    }
    
    @Override
    public boolean isPerfectWindowActive() {
        return perfectWindow;
    }
    
    @Override
    public int getPerfectWindowTicks() {
        return perfectWindowTicks;
    }
    
    @Override
    public void closeWindow() {
        // Closes both windows together but leaves the cooldown, attempt flag, target and
        // perfect-parry flag as they are.
        this.parryWindow = false;
        this.parryTicks = 0;
        this.perfectWindow = false;
        this.perfectWindowTicks = 0;
    }
    
    @Override
    public void startCooldown(int durationTicks) {
        // Negative durations become 0, so isOnCooldown is false right after startCooldown(-3); a
        // new call overwrites the remaining count.
        this.cooldownTicks = Math.max(0, durationTicks);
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
    public void setParryAttempt(boolean attempting) {
        this.parryAttempt = attempting;
    }
    
    @Override
    public boolean hasParryAttempt() {
        return parryAttempt;
    }
    
    @Override
    public void setParryTargetUuid(UUID target) {
        this.parryTargetUuid = target;
    }
    
    @Override
    public UUID getParryTargetUuid() {
        return parryTargetUuid;
    }
    
    @Override
    public boolean hasParryTargetUuid() {
        return parryTargetUuid != null;
    }
    
    @Override
    public void clearParryTargetUuid() {
        this.parryTargetUuid = null;
    }

    @Override
    public boolean wasPerfectParry() {
        return perfectParry;
    }
    
    @Override
    public void setPerfectParry(boolean perfectParry) {
        this.perfectParry = perfectParry;
    }
    
    @Override
    public void tick() {
        // Decrement parry window
        if (parryWindow) {
            // Example: after activateWindow(3), ticks give 2, 1, 0, so the window stays active
            // through two ticks and closes on the third.
            parryTicks--;
            if (parryTicks <= 0) {
                parryWindow = false;
                parryTicks = 0;
            }
        }
        
        // Decrement perfect window
        if (perfectWindow) {
            perfectWindowTicks--;
            if (perfectWindowTicks <= 0) {
                perfectWindow = false;
                perfectWindowTicks = 0;
            }
        }
        
        // Decrement cooldown
        if (cooldownTicks > 0) {
            cooldownTicks--;
        }
    }
    
    @Override
    public void reset() {
        // The constructor calls this too, so a new state starts with both windows closed, no
        // cooldown, no attempt and no target.
        this.parryWindow = false;
        this.parryTicks = 0;
        this.perfectWindow = false;
        this.perfectWindowTicks = 0;
        this.cooldownTicks = 0;
        this.parryAttempt = false;
        this.parryTargetUuid = null;
        this.perfectParry = false;
    }
}

/*
 * Declares a player's parry state: a normal and a perfect window, each with a tick count, a
 * cooldown, an attempt flag, an optional target UUID and a perfect-parry flag, plus tick to
 * advance the countdowns and reset to clear everything.
 */
package com.teldebex.parrystyles.parry.state;

import java.util.UUID;

/**
 * Interface for player parry state management.
 * All parry-related state is encapsulated here.
 */
public interface IParryState {
    void activateWindow(int durationTicks);
    void activatePerfectWindow(int durationTicks);
    boolean isWindowActive();
    boolean isPerfectWindowActive();
    void closeWindow();
    int getWindowTicks();
    int getPerfectWindowTicks();
    
    void startCooldown(int durationTicks);
    boolean isOnCooldown();
    int getCooldownTicks();
    
    void setParryAttempt(boolean attempting);
    boolean hasParryAttempt();
    
    void setParryTargetUuid(UUID target);
    UUID getParryTargetUuid();
    boolean hasParryTargetUuid();
    void clearParryTargetUuid();
    
    boolean wasPerfectParry();
    void setPerfectParry(boolean perfect);
    
    void tick();
    
    void reset();
}

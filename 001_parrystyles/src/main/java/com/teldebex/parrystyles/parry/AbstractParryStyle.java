/*
 * Gives concrete parry styles shared access to two player capabilities, PARRY_DATA (IParryData)
 * and PARRY_STATE (IParryState). It does this through null-tolerant helpers that read or change
 * the window, cooldown, immunity and success timers. getStyle stays abstract here, so every
 * concrete subclass must supply it.
 */
package com.teldebex.parrystyles.parry;

import com.teldebex.parrystyles.capability.IParryData;
import com.teldebex.parrystyles.capability.ParryCapability;
import com.teldebex.parrystyles.parry.state.IParryState;
import com.teldebex.parrystyles.parry.state.ParryStateCapability;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraft.util.DamageSource;

/**
 * Base implementation shared by parry styles.
 *
 * Provides capability helpers; both parry attempts
 * fail by default and can be overridden per style.
 */
public abstract class AbstractParryStyle implements IParryStyle {

    /**
     * Returns null when the player lacks the capability; every helper below checks for that and
     * then does nothing.
     */
    protected IParryData getData(ServerPlayerEntity player) {
        return player.getCapability(ParryCapability.PARRY_DATA)
                .orElse(null);
    }

    protected IParryState getState(ServerPlayerEntity player) {
        return player.getCapability(ParryStateCapability.PARRY_STATE)
                .orElse(null);
    }

    /**
     * Needs both the active flag and a positive tick count, so a window marked active with 0 ticks
     * left still refuses the parry.
     */
    protected boolean canParry(ServerPlayerEntity player) {
        IParryState state = getState(player);
        return state != null && state.isWindowActive() && state.getWindowTicks() > 0;
    }

    protected void consumeWindow(ServerPlayerEntity player) {
        IParryState state = getState(player);
        if (state != null) {
            state.closeWindow();
        }
    }

    protected void markSuccessfulParry(ServerPlayerEntity player, int ticks) {
        IParryData data = getData(player);
        if (data != null) {
            data.setSuccessfulParryTicks(ticks);
        }
    }

    protected void setImmunity(ServerPlayerEntity player, int ticks) {
        IParryData data = getData(player);
        if (data != null) {
            data.setImmunityTicks(ticks);
        }
    }

    /**
     * Cooldown lives on IParryState, while immunity and success ticks live on IParryData.
     */
    protected void setCooldown(ServerPlayerEntity player, int ticks) {
        IParryState state = getState(player);
        if (state != null) {
            state.startCooldown(ticks);
        }
    }

    /**
     * Calls activateWindow directly, skipping the active-window and cooldown checks that
     * ParryManager.openParryWindow makes before opening the base window.
     */
    protected void reopenWindow(ServerPlayerEntity player, int ticks) {
        IParryState state = getState(player);
        if (state != null) {
            state.activateWindow(ticks);
        }
    }

    @Override
    public boolean tryProjectileParry(ServerPlayerEntity player, ProjectileEntity projectile) {
        return false;
    }

    @Override
    public boolean tryDamageParry(ServerPlayerEntity player, DamageSource source, float amount) {
        return false;
    }
}

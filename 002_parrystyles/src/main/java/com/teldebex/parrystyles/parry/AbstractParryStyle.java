/*
 * Base for parry styles: it resolves a player's parry data and window state through the two
 * managers and wraps common edits to them in null-guarded helpers, so a missing player, state or
 * data turns each helper into a no-op or a null result. Subclasses build their parry logic from
 * canParry, consumeWindow, reopenWindow and the timer setters. The interface hooks it implements
 * do nothing by default, and both parry attempts report failure unless overridden.
 */
package com.teldebex.parrystyles.parry;

import com.teldebex.parrystyles.parry.data.IParryData;
import com.teldebex.parrystyles.parry.data.ParryDataManager;
import com.teldebex.parrystyles.parry.dmc.DMCStunHelper;
import com.teldebex.parrystyles.parry.state.IParryState;
import com.teldebex.parrystyles.parry.state.ParryStateManager;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.server.level.ServerPlayer;

public abstract class AbstractParryStyle implements IParryStyle {

    protected IParryData getData(ServerPlayer player) {
        if (player == null) {
            return null;
        }
        return ParryDataManager.get(player);
    }

    protected IParryState getState(ServerPlayer player) {
        if (player == null) {
            return null;
        }
        return ParryStateManager.get(player);
    }

    protected boolean canParry(ServerPlayer player) {
        IParryState state = getState(player);

        // Every check must pass: the player is not stunned, is not blocking with an item, has a
        // state, and has a window that is both flagged active and holding more than zero ticks.
        return !DMCStunHelper.isStunned(player)
                && !ParryValidation.isBlockingWithItem(player)
                && state != null
                && state.isWindowActive()
                && state.getWindowTicks() > 0;
    }

    protected void consumeWindow(ServerPlayer player) {
        IParryState state = getState(player);

        if (state == null) {
            return;
        }

        // Ends the attempt fully by also clearing the attempt flag and the stored target, unlike
        // reopenWindow, which leaves the target untouched.
        state.closeWindow();
        state.setParryAttempt(false);
        state.clearParryTargetUuid();
    }

    protected void reopenWindow(ServerPlayer player, int ticks) {
        IParryState state = getState(player);

        if (state == null) {
            return;
        }

        state.activateWindow(ticks);
        state.setParryAttempt(true);
    }

    protected void markSuccessfulParry(ServerPlayer player, int ticks) {
        IParryData data = getData(player);

        if (data == null) {
            return;
        }

        data.setSuccessfulParryTicks(ticks);
    }

    protected void setImmunity(ServerPlayer player, int ticks) {
        IParryData data = getData(player);

        if (data == null) {
            return;
        }

        data.setImmunityTicks(ticks);
    }

    protected void setCooldown(ServerPlayer player, int ticks) {
        IParryState state = getState(player);

        if (state == null) {
            return;
        }

        state.startCooldown(ticks);
    }

    /**
     * Both parry attempts return false here, so a style that overrides neither never parries
     * anything.
     */
    @Override
    public boolean tryProjectileParry(ServerPlayer player, Projectile projectile) {
        return false;
    }

    @Override
    public boolean tryDamageParry(LivingEntity entity, DamageSource source, float amount) {
        return false;
    }

    @Override
    public void onParryWindowExpired(ServerPlayer player) {
    }

    @Override
    public void tick(ServerPlayer player) {
    }
}

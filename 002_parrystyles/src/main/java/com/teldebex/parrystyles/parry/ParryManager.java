/*
 * Static entry point that routes parry actions to the player's current style, chosen from the
 * style stored in the player's parry data. Opening a window runs shared gate checks and sets the
 * window on the player's state before the style's own openParryWindow runs, while damage and
 * projectile hits go straight to the style. The per-tick update forces the window shut while
 * blocking, runs the Ultrakill self-parry, advances the state, fires the expiry hook when the
 * window closes, counts down three data timers and finally ticks the style.
 */
package com.teldebex.parrystyles.parry;

import com.teldebex.parrystyles.config.ParryConstants;
import com.teldebex.parrystyles.parry.data.IParryData;
import com.teldebex.parrystyles.parry.data.ParryDataManager;
import com.teldebex.parrystyles.parry.dmc.DMCConstants;
import com.teldebex.parrystyles.parry.dmc.DMCParry;
import com.teldebex.parrystyles.parry.dmc.DMCStunHelper;
import com.teldebex.parrystyles.parry.state.IParryState;
import com.teldebex.parrystyles.parry.state.ParryStateManager;
import com.teldebex.parrystyles.parry.style.JokeParry;
import com.teldebex.parrystyles.parry.style.StreetFighterParry;
import com.teldebex.parrystyles.parry.style.UltrakillParry;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.server.level.ServerPlayer;

public final class ParryManager {

    private ParryManager() {
    }

    public static void openParryWindow(ServerPlayer player) {
        if (player == null) {
            return;
        }

        // The gates run in order and any failure returns silently: stunned, blocking with an item,
        // no state, a window already open, or a cooldown still running.
        if (DMCStunHelper.isStunned(player)) {
            return;
        }

        if (ParryValidation.isBlockingWithItem(player)) {
            return;
        }

        IParryState state = ParryStateManager.get(player);

        if (state == null) {
            return;
        }

        if (state.isWindowActive()) {
            return;
        }

        if (state.isOnCooldown()) {
            return;
        }

        IParryStyle style = getCurrentStyle(player);

        if (style == null) {
            return;
        }

        // The switch has no default, so adding a ParryStyle constant will not compile until it
        // gets a case here and in getCurrentStyle. Only DMC uses its own window length, and only
        // DMC also gets a perfect-parry window.
        int windowTicks = switch (style.getStyle()) {
            case STREET_FIGHTER -> ParryConstants.PARRY_WINDOW_TICKS;
            case ULTRAKILL -> ParryConstants.PARRY_WINDOW_TICKS;
            case DMC -> DMCConstants.PARRY_WINDOW_TICKS;
            case JOKE -> ParryConstants.PARRY_WINDOW_TICKS;
        };

        state.activateWindow(windowTicks);

        if (style.getStyle() == ParryStyle.DMC) {
            state.activatePerfectWindow(DMCConstants.PERFECT_PARRY_WINDOW_TICKS);
        }

        state.setParryAttempt(true);

        // The window and the attempt flag are set before this call, so the style already sees an
        // open window.
        style.openParryWindow(player);
    }

    public static boolean tryDamageParry(ServerPlayer player, DamageSource source, float amount) {
        if (player == null || source == null) {
            return false;
        }

        IParryStyle style = getCurrentStyle(player);

        if (style == null) {
            return false;
        }

        // Eligibility checks are left to the style, and the player is passed on as the damaged
        // entity.
        return style.tryDamageParry(player, source, amount);
    }

    public static boolean tryProjectileParry(ServerPlayer player, Projectile projectile) {
        if (player == null || projectile == null) {
            return false;
        }

        IParryStyle style = getCurrentStyle(player);

        if (style == null) {
            return false;
        }

        return style.tryProjectileParry(player, projectile);
    }

    public static void tick(ServerPlayer player) {
        if (player == null) {
            return;
        }

        IParryState state = ParryStateManager.get(player);

        if (state != null) {
            // This runs before wasOpen is read, so wasOpen reflects the window after any close
            // forced by blocking.
            if (ParryValidation.isBlockingWithItem(player)) {
                state.closeWindow();
                state.setParryAttempt(false);
                state.clearParryTargetUuid();
            }

            boolean wasOpen = state.isWindowActive();

            if (wasOpen) {
                IParryStyle current = getCurrentStyle(player);

                if (current instanceof UltrakillParry ultrakill) {
                    ultrakill.trySelfParry(player);
                }
            }

            state.tick();

            // True only on the tick where state.tick() takes the window from active to inactive,
            // and onParryWindowExpired runs on that transition.
            if (wasOpen && !state.isWindowActive()) {
                state.closeWindow();

                IParryStyle style = getCurrentStyle(player);

                if (style != null) {
                    style.onParryWindowExpired(player);
                }
            }
        }

        IParryData data = ParryDataManager.get(player);

        if (data != null) {
            // Each timer is decremented only while it is above zero, so a timer already at zero is
            // left alone.
            if (data.getImmunityTicks() > 0) {
                data.decrementImmunityTicks();
            }

            if (data.getSuccessfulParryTicks() > 0) {
                data.decrementSuccessfulParryTicks();
            }

            if (data.getDamageBuffTicks() > 0) {
                data.decrementDamageBuffTicks();
            }
        }

        IParryStyle style = getCurrentStyle(player);

        if (style != null) {
            style.tick(player);
        }
    }

    private static IParryStyle getCurrentStyle(ServerPlayer player) {
        IParryData data = ParryDataManager.get(player);

        if (data == null) {
            return null;
        }

        ParryStyle style = data.getStyle();

        if (style == null) {
            style = ParryStyle.STREET_FIGHTER;
        }

        // STREET_FIGHTER and ULTRAKILL get a new object on every call, so none of their instance
        // fields carry over between calls, while DMC and JOKE reuse a shared INSTANCE.
        return switch (style) {
            case STREET_FIGHTER -> new StreetFighterParry();
            case ULTRAKILL -> new UltrakillParry();
            case DMC -> DMCParry.INSTANCE;
            case JOKE -> JokeParry.INSTANCE;
        };
    }
}

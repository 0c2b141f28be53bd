/*
 * Server-side entry point for parrying. Each tick it advances the player's IParryState, counts
 * down the immunity and successful-parry ticks in IParryData, then lets the active style tick.
 * Opening a window sets a base length of PARRY_WINDOW_TICKS and then calls the style's
 * openParryWindow hook. Damage and projectile attempts are forwarded to whichever IParryStyle
 * getCurrentStyle resolves from the player's stored ParryStyle.
 */
package com.teldebex.parrystyles.parry;

import com.teldebex.parrystyles.capability.IParryData;
import com.teldebex.parrystyles.capability.ParryCapability;
import com.teldebex.parrystyles.parry.state.IParryState;
import com.teldebex.parrystyles.parry.state.ParryStateCapability;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraft.util.DamageSource;

/**
 * Handles parry windows and dispatches parry attempts
 * to the player's current style.
 */
public final class ParryManager {

    /**
     * Base window length in ticks, set by openParryWindow before the style hook runs.
     */
    public static final int PARRY_WINDOW_TICKS = 5;

    private ParryManager() {}

    // =====================================================
    // PER-TICK UPDATE
    // =====================================================

    public static void tick(PlayerEntity player) {

        // Client-side players are skipped, so these timers only advance on the server.
        if (!(player instanceof ServerPlayerEntity)) return;

        ServerPlayerEntity serverPlayer = (ServerPlayerEntity) player;

        serverPlayer.getCapability(ParryStateCapability.PARRY_STATE)
                .ifPresent(IParryState::tick);

        serverPlayer.getCapability(ParryCapability.PARRY_DATA)
                .ifPresent(data -> {

                    // ======================
                    // Immunity
                    // ======================

                    if (data.getImmunityTicks() > 0) {
                        // The > 0 guard means this path calls the decrement only while the count
                        // is positive.
                        data.decrementImmunityTicks();
                    }

                    // ======================
                    // Successful parry
                    // ======================

                    if (data.getSuccessfulParryTicks() > 0) {
                        data.decrementSuccessfulParryTicks();
                    }

                });

        // Runs after the timer updates, so a style's tick sees the window and counters already
        // advanced for this tick.
        getCurrentStyle(serverPlayer).tick(serverPlayer);
    }

    // =====================================================
    // OPEN WINDOW
    // =====================================================

    public static void openParryWindow(ServerPlayerEntity player) {

        if (player == null) return;

        player.getCapability(ParryStateCapability.PARRY_STATE)
                .ifPresent(state -> {

                    // An open window is not restarted, so repeated requests during the window
                    // neither lengthen it nor rerun the style hook. A player on cooldown cannot
                    // open one at all.
                    if (state.isWindowActive()) return;
                    if (state.isOnCooldown()) return;

                    // Open base parry window

                    state.activateWindow(PARRY_WINDOW_TICKS);

                    // Allow internal style timing extensions

                    ParryManager.getCurrentStyle(player)
                            .openParryWindow(player);

                });
    }

    // =====================================================
    // CONSUME WINDOW
    // =====================================================

    public static void consumeParryWindow(ServerPlayerEntity player) {

        if (player == null) return;

        player.getCapability(ParryStateCapability.PARRY_STATE)
                .ifPresent(state -> {

                    // Only an active window is closed; calling this with no window open does
                    // nothing.
                    if (!state.isWindowActive()) return;

                    state.closeWindow();

                });
    }

    // =====================================================
    // PROJECTILE PARRY
    // =====================================================

    public static boolean tryProjectileParry(ServerPlayerEntity player, ProjectileEntity projectile) {

        // Null inputs count as a failed parry instead of throwing.
        if (player == null || projectile == null) {
            return false;
        }

        IParryStyle style =
                getCurrentStyle(player);

        return style.tryProjectileParry(player, projectile);
    }

    // =====================================================
    // DAMAGE PARRY
    // =====================================================

    public static boolean tryDamageParry(ServerPlayerEntity player, DamageSource source, float amount) {

        if (player == null || source == null) {
            return false;
        }

        IParryStyle style =
                getCurrentStyle(player);

        return style.tryDamageParry(player, source, amount);
    }

    // =====================================================
    // STYLE RESOLUTION
    // =====================================================

    public static IParryStyle getCurrentStyle(PlayerEntity player) {

        // Works with any PlayerEntity, not just server players, since it only reads the
        // capability.
        IParryData data = player
                .getCapability(ParryCapability.PARRY_DATA)
                .orElse(null);

        // Without PARRY_DATA the player gets STREET_FIGHTER; ParryStyleRegistry.get applies the
        // same default when data.getStyle() returns null.
        if (data == null) {
            return ParryStyleRegistry.get(
                    ParryStyle.STREET_FIGHTER
            );
        }

        return ParryStyleRegistry.get(
                data.getStyle()
        );
    }
}

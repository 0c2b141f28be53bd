package com.teldebex.parrystyles.parry;

import com.teldebex.parrystyles.parry.state.IParryState;
import com.teldebex.parrystyles.parry.state.ParryStateCapability;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraft.util.DamageSource;

/**
 * Shared parry validation logic.
 *
 * Parry attempts are allowed only while the parry window
 * is active and has ticks remaining.
 */
public final class ParryValidation {

    private ParryValidation() {}

    /**
     * Checks whether the player can parry the given damage source.
     */
    public static boolean canParryDamage(ServerPlayerEntity player, DamageSource source) {

        if (player == null || source == null) {
            return false;
        }

        // The source is only null-checked; the window state alone decides.
        return hasActiveWindow(player);
    }


    /**
     * Checks whether the player can parry the given projectile.
     */
    public static boolean canParryProjectile(ServerPlayerEntity player, ProjectileEntity projectile) {

        if (player == null || projectile == null) {
            return false;
        }

        return hasActiveWindow(player);
    }


    /**
     * Shared window state check.
     */
    private static boolean hasActiveWindow(ServerPlayerEntity player) {

        // Same rule as AbstractParryStyle.canParry: active flag plus at least one tick left.
        // Returns false when the capability is absent.
        return player.getCapability(ParryStateCapability.PARRY_STATE)
                .map((IParryState state) ->

                        state.isWindowActive()
                                && state.getWindowTicks() > 0

                )
                .orElse(false);
    }

    /**
     * Any non-null damage source is considered parryable.
     */
    public static boolean isParryableSource(DamageSource source) {

        // No source type is excluded; only null is rejected.
        if (source == null) return false;

        return true;
    }


    /**
     * Returns the living entity responsible for the damage (if any),
     * checking the true source first and then the immediate source.
     */
    public static LivingEntity getAttacker(DamageSource source) {

        if (source == null) return null;

        // Checked first, so when both getters return living entities this one wins.
        if (source.func_76346_g() instanceof LivingEntity) {
            return (LivingEntity) source.func_76346_g();
        }

        if (source.func_76364_f() instanceof LivingEntity) {
            return (LivingEntity) source.func_76364_f();
        }

        return null;
    }
}

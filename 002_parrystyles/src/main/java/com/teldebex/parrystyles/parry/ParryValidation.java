/*
 * Stateless checks shared by parry code: whether a player may parry now, whether they are blocking
 * with an item, and which living entity caused a damage source. A parry is allowed only when the
 * player is not stunned, is not blocking with an item, and has an open window on their parry
 * state.
 */
package com.teldebex.parrystyles.parry;

import com.teldebex.parrystyles.parry.dmc.DMCStunHelper;
import com.teldebex.parrystyles.parry.state.IParryState;
import com.teldebex.parrystyles.parry.state.ParryStateManager;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.server.level.ServerPlayer;

public final class ParryValidation {

    private ParryValidation() {
    }

    /**
     * A null player or source fails before any state lookup; beyond that check, the source is not
     * consulted.
     */
    public static boolean canParryDamage(ServerPlayer player, DamageSource source) {
        if (player == null || source == null) {
            return false;
        }

        return !DMCStunHelper.isStunned(player)
                && !isBlockingWithItem(player)
                && hasActiveWindow(player);
    }

    public static boolean canParryProjectile(ServerPlayer player, Projectile projectile) {
        if (player == null || projectile == null) {
            return false;
        }

        return !DMCStunHelper.isStunned(player)
                && !isBlockingWithItem(player)
                && hasActiveWindow(player);
    }

    /**
     * True if isBlocking holds, or if isUsingItem holds and the item from getUseItem reports
     * BLOCK.
     */
    public static boolean isBlockingWithItem(ServerPlayer player) {
        if (player == null) {
            return false;
        }

        // The second clause also catches an item whose use animation is BLOCK while isBlocking is
        // false.
        return player.isBlocking()
                || (player.isUsingItem()
                && player.getUseItem().getUseAnimation() == ItemUseAnimation.BLOCK);
    }

    private static boolean hasActiveWindow(ServerPlayer player) {
        if (player == null) {
            return false;
        }

        IParryState state = ParryStateManager.get(player);

        if (state == null) {
            return false;
        }

        // Both must hold, so a flagged window whose tick count has reached zero still counts as
        // closed.
        return state.isWindowActive() && state.getWindowTicks() > 0;
    }

    public static boolean isParryableSource(DamageSource source) {
        // Any non-null source counts as parryable; the type of damage is not checked.
        return source != null;
    }

    /**
     * Tries getEntity first, then getDirectEntity, returning whichever first is a LivingEntity.
     * Returns null if neither is.
     */
    public static LivingEntity getAttacker(DamageSource source) {
        if (source == null) {
            return null;
        }

        // For a skeleton's arrow, getEntity yields the skeleton, while getDirectEntity is the
        // arrow, which is not living.
        if (source.getEntity() instanceof LivingEntity) {
            return (LivingEntity) source.getEntity();
        }

        if (source.getDirectEntity() instanceof LivingEntity) {
            return (LivingEntity) source.getDirectEntity();
        }

        return null;
    }
}

/*
 * Implements the ultrakill parry style through three entry points: self-parries through a helper,
 * projectile reflection, and damage parries that hit the attacker back for double the damage. Each
 * path first passes the inherited canParry check. Only after its own action succeeds does it
 * consume the window and start an 8 tick cooldown. A parry counts as perfect when at most one
 * window tick is left, and perfect parries heal more and also refill food.
 */
package com.teldebex.parrystyles.parry.style;

import com.teldebex.parrystyles.client.feedback.StyleFeedType;
import com.teldebex.parrystyles.parry.AbstractParryStyle;
import com.teldebex.parrystyles.parry.ParryStyle;
import com.teldebex.parrystyles.parry.ParryValidation;
import com.teldebex.parrystyles.parry.feedback.UltrakillFeedbackHelper;
import com.teldebex.parrystyles.parry.helper.ProjectileHelper;
import com.teldebex.parrystyles.parry.helper.SelfParryHelper;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.server.level.ServerPlayer;

public class UltrakillParry extends AbstractParryStyle {

    private static final int COOLDOWN_TICKS = 8;
    private static final int PERFECT_PARRY_TICKS = 1;

    /**
     * Heal amounts are in health points, so 4 is two hearts for a normal parry and 20 is ten
     * hearts for a perfect one. The saturation bonus is added to both food level and saturation.
     */
    private static final float NORMAL_HEAL = 4.0f;
    private static final float PERFECT_HEAL = 20.0f;
    private static final int PERFECT_SATURATION = 10;
    private static final float DAMAGE_MULTIPLIER = 2.0f;

    @Override
    public ParryStyle getStyle() {
        return ParryStyle.ULTRAKILL;
    }

    @Override
    public void tick(ServerPlayer player) {}

    @Override
    public void openParryWindow(ServerPlayer player) {}

    public boolean trySelfParry(ServerPlayer player) {
        if (!canParry(player)) return false;

        // If the helper reports failure, the window stays open and no cooldown starts.
        boolean success = SelfParryHelper.trySelfParry(player);
        if (!success) return false;

        consumeWindow(player);
        setCooldown(player, COOLDOWN_TICKS);
        UltrakillFeedbackHelper.playParryFeedback(player, StyleFeedType.SELF_PARRY);
        return true;
    }

    @Override
    public boolean tryProjectileParry(ServerPlayer player, Projectile projectile) {
        if (!canParry(player)) return false;

        // A projectile with no owner counts as not self-parried. Ownership is compared by the
        // value of getUUID.
        boolean isSelfParry = projectile.getOwner() != null
                && projectile.getOwner().getUUID().equals(player.getUUID());

        // The same multiplier is passed for both factors. A failed spawn returns false before any
        // reward, window use or cooldown.
        boolean success = ProjectileHelper.spawnReflectedProjectile(
                player,
                projectile,
                DAMAGE_MULTIPLIER,
                DAMAGE_MULTIPLIER
        );

        if (!success) return false;

        // Hitting your own projectile gives feedback only, with no healing reward. The reward reads
        // the window ticks left, so it is given before the window is consumed.
        if (!isSelfParry) {
            performParryReward(player);
        }

        consumeWindow(player);
        setCooldown(player, COOLDOWN_TICKS);

        if (isSelfParry) {
            UltrakillFeedbackHelper.playParryFeedback(player, StyleFeedType.SELF_PARRY);
        } else {
            UltrakillFeedbackHelper.playParryFeedback(player, StyleFeedType.PROJECTILE_PARRY);
        }

        return true;
    }

    @Override
    public boolean tryDamageParry(LivingEntity entity, DamageSource source, float damage) {
        if (entity instanceof ServerPlayer player) {
            // Damage without a causing entity is rejected before canParry is checked, so it leaves
            // the window untouched.
            if (!isPhysicalDamage(source)) return false;
            return performPhysicalParry(player, source, damage);
        }
        return false;
    }

    private boolean isPhysicalDamage(DamageSource source) {
        if (source == null) return false;
        return source.getEntity() != null;
    }

    private boolean performPhysicalParry(ServerPlayer player, DamageSource source, float damage) {
        if (!canParry(player)) return false;

        // The perfect test is read before consumeWindow, as in the projectile path. For example, 1
        // or 0 ticks left is perfect and 2 is normal.
        boolean isPerfect = getState(player).getWindowTicks() <= PERFECT_PARRY_TICKS;

        consumeWindow(player);
        setCooldown(player, COOLDOWN_TICKS);

        // Runs on every physical parry, perfect or not: 5 incoming damage hits the attacker for
        // 10, credited as a player attack from the parrying player.
        reflectDamage(player, source, damage);

        if (isPerfect) {
            performPerfectParry(player);
        } else {
            performNormalParry(player);
        }

        UltrakillFeedbackHelper.playParryFeedback(
                player,
                isPerfect ? StyleFeedType.PERFECT_PARRY : StyleFeedType.PARRY
        );

        return true;
    }

    private void reflectDamage(ServerPlayer player, DamageSource source, float damage) {
        LivingEntity attacker = ParryValidation.getAttacker(source);
        // When ParryValidation resolves no attacker, the counter-hit is skipped but the parry
        // still succeeds.
        if (attacker == null) return;

        attacker.hurt(
                player.damageSources().playerAttack(player),
                damage * DAMAGE_MULTIPLIER
        );
    }

    /**
     * Uses the same perfect test as the physical path but does no reflection.
     */
    private void performParryReward(ServerPlayer player) {
        boolean isPerfect = getState(player).getWindowTicks() <= PERFECT_PARRY_TICKS;

        if (isPerfect) {
            performPerfectParry(player);
        } else {
            performNormalParry(player);
        }
    }

    private void performNormalParry(ServerPlayer player) {
        player.heal(NORMAL_HEAL);
    }

    private void performPerfectParry(ServerPlayer player) {
        player.heal(PERFECT_HEAL);
        // Both food values are capped at 20, so food level 15 becomes 20, not 25, and saturation 8
        // becomes 18.
        player.getFoodData().setFoodLevel(
                Math.min(player.getFoodData().getFoodLevel() + PERFECT_SATURATION, 20)
        );
        player.getFoodData().setSaturation(
                Math.min(player.getFoodData().getSaturationLevel() + PERFECT_SATURATION, 20.0f)
        );
    }
}

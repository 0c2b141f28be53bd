/*
 * Implements a parry that handles projectiles through ProjectileParryHelper and answers melee
 * damage from a living attacker through MeleeParryHelper. Both paths need canParry to pass and
 * consume the window, then share finishSuccessfulParry. That method marks the parry for 1 tick,
 * starts a 12-tick cooldown, passes 4.0 to func_70691_i on the player and plays feedback with a
 * parry level and a feed type.
 */
package com.teldebex.parrystyles.parry.style;

import com.teldebex.parrystyles.client.gui.stylefeed.StyleFeedType;
import com.teldebex.parrystyles.parry.AbstractParryStyle;
import com.teldebex.parrystyles.parry.ParryStyle;
import com.teldebex.parrystyles.parry.feedback.UltrakillFeedbackHelper;
import com.teldebex.parrystyles.parry.melee.MeleeParryHelper;
import com.teldebex.parrystyles.parry.projectile.ProjectileParryHelper;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraft.util.DamageSource;

/**
 * ULTRAKILL parry style.
 */
public class UltrakillParry extends AbstractParryStyle {
    private static final int COOLDOWN_TICKS = 12;
    private static final int SUCCESSFUL_PARRY_TICKS = 1;
    private static final float HEAL_AMOUNT = 4.0F;

    @Override
    public ParryStyle getStyle() {
        return ParryStyle.ULTRAKILL;
    }

    @Override
    public void openParryWindow(ServerPlayerEntity player) {
    }

    @Override
    public boolean tryProjectileParry(ServerPlayerEntity player, ProjectileEntity projectile) {
        if (!canParry(player) || projectile == null) {
            return false;
        }

        consumeWindow(player);
        ProjectileParryHelper.parry(projectile, player);

        // The count is read only after ProjectileParryHelper.parry has handled this projectile.
        int parryCount = ProjectileParryHelper.getParryCount(projectile);
        finishSuccessfulParry(player, parryCount, getProjectileFeedType(parryCount));
        return true;
    }

    @Override
    public boolean tryDamageParry(ServerPlayerEntity player, DamageSource source, float amount) {
        if (!canParry(player) || source == null) {
            return false;
        }

        // Only sources whose func_76346_g result is a LivingEntity can be parried; any other
        // source is refused before the window is consumed.
        if (!(source.func_76346_g() instanceof LivingEntity)) {
            return false;
        }

        LivingEntity attacker = (LivingEntity) source.func_76346_g();
        consumeWindow(player);
        MeleeParryHelper.parry(attacker, player, amount);
        // Melee parries always use level 1 and the plain PARRY feed type.
        finishSuccessfulParry(player, 1, StyleFeedType.PARRY);
        return true;
    }

    @Override
    public void tick(ServerPlayerEntity player) {
    }

    private StyleFeedType getProjectileFeedType(int parryCount) {
        // Example: a count of 1 gives PROJECTILE_PARRY, while a count of 2 or more gives RE_PARRY.
        if (parryCount > 1) {
            return StyleFeedType.RE_PARRY;
        }
        return StyleFeedType.PROJECTILE_PARRY;
    }

    private void finishSuccessfulParry(ServerPlayerEntity player, int parryLevel, StyleFeedType feedType) {
        markSuccessfulParry(player, SUCCESSFUL_PARRY_TICKS);
        setCooldown(player, COOLDOWN_TICKS);
        player.func_70691_i(HEAL_AMOUNT);
        UltrakillFeedbackHelper.playParryFeedback(player, parryLevel, feedType);
    }
}

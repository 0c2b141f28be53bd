package com.teldebex.parrystyles.parry.style;

import com.teldebex.parrystyles.parry.AbstractParryStyle;
import com.teldebex.parrystyles.parry.ParryStyle;
import com.teldebex.parrystyles.parry.ParryValidation;
import com.teldebex.parrystyles.parry.feedback.ParrySoundHelper;
import com.teldebex.parrystyles.parry.joke.JokeStateTracker;
import com.teldebex.parrystyles.sound.ParrySoundType;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;

/**
 * A parry style in which every successful parry, melee or projectile, triggers a gamble. The
 * player's tracked percentage is the chance that the player dies; otherwise the attacker dies. A
 * success consumes the window, sets a 10-tick cooldown and resets the percentage. A window that
 * expires unused raises the percentage and plays a failure sound.
 */
public final class JokeParry extends AbstractParryStyle {

    public static final JokeParry INSTANCE = new JokeParry();

    private static final int COOLDOWN_TICKS = 10;

    private JokeParry() {
    }

    @Override
    public ParryStyle getStyle() {
        return ParryStyle.JOKE;
    }

    /**
     * Empty override: nothing style-specific happens when the window opens.
     */
    @Override
    public void openParryWindow(ServerPlayer player) {
    }

    @Override
    public boolean tryDamageParry(LivingEntity entity, DamageSource source, float amount) {
        if (!(entity instanceof ServerPlayer player)) {
            return false;
        }
        if (!canParry(player)) {
            return false;
        }

        // May be null when there is no living attacker; a winning gamble then kills no one.
        LivingEntity opponent = ParryValidation.getAttacker(source);
        consumeWindow(player);
        setCooldown(player, COOLDOWN_TICKS);
        resolveGamble(player, opponent);
        return true;
    }

    @Override
    public boolean tryProjectileParry(ServerPlayer player, Projectile projectile) {
        if (player == null || projectile == null) {
            return false;
        }
        if (!canParry(player)) {
            return false;
        }

        LivingEntity opponent = projectile.getOwner() instanceof LivingEntity living ? living : null;
        consumeWindow(player);
        setCooldown(player, COOLDOWN_TICKS);
        // The projectile is discarded outright, not reflected.
        projectile.discard();
        resolveGamble(player, opponent);
        return true;
    }

    @Override
    public void onParryWindowExpired(ServerPlayer player) {
        JokeStateTracker.increaseFail(player);
        ParrySoundHelper.play(player, ParrySoundType.JOKE_FAIL_PARRY);
    }

    private void resolveGamble(ServerPlayer player, LivingEntity opponent) {
        int percent = JokeStateTracker.getPercent(player);
        // nextInt(100) yields 0 to 99, so at 50 percent the values 0 to 49 kill the player, 50 of
        // 100 outcomes; at 95, 95 of 100.
        boolean playerDies = player.getRandom().nextInt(100) < percent;

        // The reset happens before the outcome is applied, whichever side loses.
        JokeStateTracker.reset(player);

        if (playerDies) {
            ParrySoundHelper.play(player, ParrySoundType.JOKE_FAIL_INSTAKILL);
            instakill(player, player);
        } else {
            ParrySoundHelper.play(player, ParrySoundType.JOKE_SUCCESS_INSTAKILL);
            if (opponent != null) {
                instakill(player, opponent);
            }
        }
    }

    private void instakill(ServerPlayer player, LivingEntity target) {
        if (player == null || target == null) {
            return;
        }
        MinecraftServer server = player.level().getServer();
        if (server == null) {
            return;
        }
        // The kill goes through server.execute rather than happening inline, so isAlive is checked
        // again when it runs, in case the target has died by then.
        server.execute(() -> {
            if (!target.isAlive()) {
                return;
            }
            // Generic kill damage of Float.MAX_VALUE is meant to exceed any remaining health.
            target.hurt(target.damageSources().genericKill(), Float.MAX_VALUE);
        });
    }
}

/*
 * Implements the DMC parry style as a singleton on top of AbstractParryStyle. Opening a window
 * plays the parry sound and starts the particle circle. Any damage taken, or any projectile that
 * arrives, while canParry holds counts as a success, and an expired window counts as a failure. A
 * success is perfect when the state's perfect window is active, which lengthens the attacker's
 * stun and buff, sends camera lock 8 instead of 5 and turns the explosion gold. Attackers above
 * the boss health threshold go through a per-player counter instead of being stunned at once.
 */
package com.teldebex.parrystyles.parry.dmc;

import com.teldebex.parrystyles.network.NetworkHandler;
import com.teldebex.parrystyles.network.payload.CameraLockPayload;
import com.teldebex.parrystyles.parry.AbstractParryStyle;
import com.teldebex.parrystyles.parry.ParryStyle;
import com.teldebex.parrystyles.parry.state.IParryState;
import com.teldebex.parrystyles.parry.state.ParryStateManager;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;

public final class DMCParry extends AbstractParryStyle {

    public static final DMCParry INSTANCE =
            new DMCParry();

    private DMCParry() {
    }

    @Override
    public ParryStyle getStyle() {
        return ParryStyle.DMC;
    }

    @Override
    public void openParryWindow(ServerPlayer player) {

        if (player == null) {
            return;
        }

        playParrySound(player);

        spawnParryCircle(player);
    }

    @Override
    public boolean tryDamageParry(
            LivingEntity entity,
            DamageSource source,
            float amount
    ) {

        // Non-player entities never parry; false tells the caller nothing was parried.
        if (!(entity instanceof ServerPlayer player)) {
            return false;
        }

        if (!canParry(player)) {
            return false;
        }

        // getEntity yields the entity credited with the damage; sources with no entity, or a
        // non-living one, give null here.
        LivingEntity attacker =
                source.getEntity() instanceof LivingEntity living
                        ? living
                        : null;

        // Checked first, while the window that allowed canParry has not yet been consumed.
        boolean perfect =
                isPerfectParry(player);

        consumeWindow(player);

        if (attacker != null) {
            successfulParry(player, attacker, perfect);
        } else {
            // With no living attacker, such as fall or fire damage, there is no one to stun.
            successfulParry(player, null, perfect);
        }

        // Returns true for any damage inside the window, with or without an attacker.
        return true;
    }

    @Override
    public boolean tryProjectileParry(
            ServerPlayer player,
            Projectile projectile
    ) {

        if (player == null || projectile == null) {
            return false;
        }

        if (!canParry(player)) {
            return false;
        }

        boolean perfect =
                isPerfectParry(player);

        consumeWindow(player);

        // Projectile parries never reach successfulParry: the projectile is discarded, and no
        // stun, damage buff or success cooldown is applied.
        projectile.discard();

        spawnSuccessExplosion(player, perfect);

        removeParryCircle(player);

        setPerfectResult(player, perfect);

        if (perfect) {
            playPerfectFeedback(player);
        } else {
            playSuccessFeedback(player);
        }

        return true;
    }

    @Override
    public void onParryWindowExpired(ServerPlayer player) {

        // Reaching expiry without a parry always counts as a failure.
        failedParry(player);
    }

    public void successfulParry(
            ServerPlayer player,
            LivingEntity target,
            boolean perfect
    ) {

        if (player == null) {
            return;
        }

        // The boss path returns early and skips the stun, cooldown, circle removal and
        // perfect-result update below.
        if (target != null && isBoss(target)) {

            handleBossParry(
                    player,
                    target,
                    perfect
            );

            return;
        }

        // For example, a perfect parry gives 100 stun ticks and 80 buff ticks, and a normal one
        // gives 60 and 30.
        int stunTicks =
                perfect
                        ? DMCConstants.PERFECT_STUN_TICKS
                        : DMCConstants.SUCCESS_STUN_TICKS;

        int damageBuffTicks =
                perfect
                        ? DMCConstants.PERFECT_DAMAGE_BUFF_TICKS
                        : DMCConstants.DAMAGE_BUFF_TICKS;

        if (target != null) {
            DMCStunHelper.applyStun(
                    target,
                    stunTicks,
                    damageBuffTicks
            );
        }

        giveSuccessCooldown(player);

        spawnSuccessExplosion(
                player,
                perfect
        );

        removeParryCircle(player);

        setPerfectResult(player, perfect);

        if (perfect) {
            playPerfectFeedback(player);
        } else {
            playSuccessFeedback(player);
        }
    }

    public void failedParry(
            ServerPlayer player
    ) {

        if (player == null) {
            return;
        }

        // Stuns the player with the PLAYER_FAILED values: 30 stun ticks, 30 vulnerable ticks and a
        // 1.5 multiplier.
        DMCStunHelper.applyStun(
                player,
                DMCConstants.PLAYER_FAILED_STUN_TICKS,
                DMCConstants.PLAYER_FAILED_VULNERABLE_TICKS,
                DMCConstants.PLAYER_FAILED_DAMAGE_MULTIPLIER
        );

        giveFailedCooldown(player);

        removeParryCircle(player);

        setPerfectResult(
                player,
                false
        );
    }

    private void handleBossParry(
            ServerPlayer player,
            LivingEntity boss,
            boolean perfect
    ) {

        UUID bossId =
                boss.getUUID();

        UUID playerId =
                player.getUUID();

        // The fifth parry by the same player on this boss returns true. resetBoss then wipes every
        // player's count for the boss, so the next stun needs five fresh parries.
        boolean ready =
                DMCBossParryHelper.registerSuccessfulParry(
                        bossId,
                        playerId
                );

        if (ready) {

            DMCStunHelper.applyBossStun(
                    boss
            );

            // The explosion appears only on the parry that stuns the boss; every boss parry still
            // gets camera feedback below.
            DMCParticles.spawnSuccessExplosion(
                    player,
                    perfect
            );

            DMCBossParryHelper.resetBoss(
                    bossId
            );
        }

        if (perfect) {
            playPerfectFeedback(player);
        } else {
            playSuccessFeedback(player);
        }
    }

    private boolean isPerfectParry(ServerPlayer player) {

        IParryState state =
                ParryStateManager.get(player);

        if (state == null) {
            return false;
        }

        return state.isPerfectWindowActive();
    }

    private void setPerfectResult(
            ServerPlayer player,
            boolean perfect
    ) {

        IParryState state =
                ParryStateManager.get(player);

        if (state == null) {
            return;
        }

        state.setPerfectParry(perfect);
    }

    private boolean isBoss(LivingEntity entity) {

        // Strict comparison: a max health of 200 is not a boss, and 201 is.
        return entity.getMaxHealth()
                > DMCConstants.BOSS_HEALTH_THRESHOLD;
    }

    private void playParrySound(
            ServerPlayer player
    ) {

        DMCFeedbackHelper.playParry(
                player
        );
    }

    private void playSuccessFeedback(
            ServerPlayer player
    ) {

        // Same payload as the perfect feedback, but with 5 instead of 8.
        NetworkHandler.sendToPlayer(
                player,
                new CameraLockPayload(
                        5
                )
        );
    }

    private void playPerfectFeedback(
            ServerPlayer player
    ) {

        NetworkHandler.sendToPlayer(
                player,
                new CameraLockPayload(
                        8
                )
        );
    }

    private void spawnParryCircle(
            ServerPlayer player
    ) {

        DMCParticles.startParryCircle(
                player
        );
    }

    private void spawnSuccessExplosion(
            ServerPlayer player,
            boolean perfect
    ) {

        DMCParticles.spawnSuccessExplosion(
                player,
                perfect
        );
    }

    private void removeParryCircle(
            ServerPlayer player
    ) {

        DMCParticles.stopParryCircle(
                player
        );
    }

    private void giveSuccessCooldown(
            ServerPlayer player
    ) {

        setCooldown(
                player,
                DMCConstants.SUCCESS_PARRY_COOLDOWN_TICKS
        );
    }

    private void giveFailedCooldown(
            ServerPlayer player
    ) {

        setCooldown(
                player,
                DMCConstants.FAILED_PARRY_COOLDOWN_TICKS
        );
    }
}

/*
 * Singleton implementation of the DMC parry style. openParryWindow only plays a sound and starts
 * the particle circle. Whether a parry is allowed comes from the inherited canParry, and whether
 * it is perfect comes from the IParryState in ParryStateManager. A parried hit or projectile
 * consumes the window, then applies stun, cooldown, particles, the perfect flag and a camera lock.
 * A window that expires unused runs failedParry instead. Against a target above the boss health
 * threshold, parries only add to DMCBossParryHelper's counter until enough are reached to stun it.
 */
package com.teldebex.parrystyles.parry.dmc;

import com.teldebex.parrystyles.network.NetworkHandler;
import com.teldebex.parrystyles.network.payload.CameraLockPayload;
import com.teldebex.parrystyles.parry.AbstractParryStyle;
import com.teldebex.parrystyles.parry.ParryStyle;
import com.teldebex.parrystyles.parry.state.IParryState;
import com.teldebex.parrystyles.parry.state.ParryStateManager;

import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_3222;

public final class DMCParry extends AbstractParryStyle {

    public static final DMCParry INSTANCE = new DMCParry();

    private DMCParry() {
    }

    @Override
    public ParryStyle getStyle() {
        return ParryStyle.DMC;
    }

    @Override
    public void openParryWindow(class_3222 player) {
        if (player == null) {
            return;
        }

        playParrySound(player);
        spawnParryCircle(player);
    }

    @Override
    public boolean tryDamageParry(class_1309 entity, class_1282 source, float amount) {
        // Returns false for any entity that is not a player.
        if (!(entity instanceof class_3222 player)) {
            return false;
        }

        if (!canParry(player)) {
            return false;
        }

        class_1309 attacker = source.method_5529() instanceof class_1309 living
                ? living
                : null;

        // Perfect status is read before consumeWindow so that it reflects the window at the moment
        // the hit landed.
        boolean perfect = isPerfectParry(player);

        consumeWindow(player);

        // Both branches reach successfulParry. A null target skips the stun and the boss path but
        // still gets cooldown, particles and feedback.
        if (attacker != null) {
            successfulParry(player, attacker, perfect);
        } else {
            // With no living attacker, such as fall or fire damage, there is no one to stun.
            successfulParry(player, null, perfect);
        }

        return true;
    }

    @Override
    public boolean tryProjectileParry(class_3222 player, class_1676 projectile) {
        if (player == null || projectile == null) {
            return false;
        }

        if (!canParry(player)) {
            return false;
        }

        boolean perfect = isPerfectParry(player);

        consumeWindow(player);

        // Projectiles are handled here rather than through successfulParry, so no stun is applied
        // and no success cooldown is set.
        projectile.method_31472();
        // The burst must come before removeParryCircle, because that call clears the stored circle
        // position and facing the burst is placed by.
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
    public void onParryWindowExpired(class_3222 player) {
        failedParry(player);
    }

    public void successfulParry(class_3222 player, class_1309 target, boolean perfect) {
        if (player == null) {
            return;
        }

        // A boss target is diverted before stun, cooldown, circle removal and the perfect flag, so
        // a boss parry sets none of those.
        if (target != null && isBoss(target)) {
            handleBossParry(player, target, perfect);
            return;
        }

        // Example: a perfect parry stuns the target for 100 ticks with an 80-tick buff, while a
        // normal one uses 60 and 30.
        int stunTicks = perfect
                ? DMCConstants.PERFECT_STUN_TICKS
                : DMCConstants.SUCCESS_STUN_TICKS;

        int damageBuffTicks = perfect
                ? DMCConstants.PERFECT_DAMAGE_BUFF_TICKS
                : DMCConstants.DAMAGE_BUFF_TICKS;

        if (target != null) {
            DMCStunHelper.applyStun(target, stunTicks, damageBuffTicks);
        }

        giveSuccessCooldown(player);
        // As in the projectile path, the explosion runs before removeParryCircle so that it can
        // use the last circle position.
        spawnSuccessExplosion(player, perfect);
        removeParryCircle(player);
        setPerfectResult(player, perfect);

        if (perfect) {
            playPerfectFeedback(player);
        } else {
            playSuccessFeedback(player);
        }
    }

    /**
     * Reached from onParryWindowExpired. The player is stunned for 30 ticks and gets the 30-tick
     * failed cooldown.
     */
    public void failedParry(class_3222 player) {
        if (player == null) {
            return;
        }

        DMCStunHelper.applyStun(player, DMCConstants.PLAYER_FAILED_STUN_TICKS);
        giveFailedCooldown(player);
        removeParryCircle(player);
        setPerfectResult(player, false);
    }

    private void handleBossParry(class_3222 player, class_1309 boss, boolean perfect) {
        UUID bossId = boss.method_5667();
        UUID playerId = player.method_5667();

        // Becomes true once this player's count for this boss reaches 5.
        boolean ready = DMCBossParryHelper.registerSuccessfulParry(bossId, playerId);

        if (ready) {
            // resetBoss clears every player's count for this boss, so the next stun again takes
            // five parries. Damage reduction is left as it is.
            DMCStunHelper.applyBossStun(boss);
            DMCParticles.spawnSuccessExplosion(player, perfect);
            DMCBossParryHelper.resetBoss(bossId);
        }

        if (perfect) {
            playPerfectFeedback(player);
        } else {
            playSuccessFeedback(player);
        }
    }

    private boolean isPerfectParry(class_3222 player) {
        IParryState state = ParryStateManager.get(player);
        if (state == null) {
            return false;
        }

        return state.isPerfectWindowActive();
    }

    private void setPerfectResult(class_3222 player, boolean perfect) {
        IParryState state = ParryStateManager.get(player);
        if (state == null) {
            return;
        }

        state.setPerfectParry(perfect);
    }

    private boolean isBoss(class_1309 entity) {
        // The value from method_6063 must exceed 200 for the entity to count as a boss.
        return entity.method_6063() > DMCConstants.BOSS_HEALTH_THRESHOLD;
    }

    private void playParrySound(class_3222 player) {
        DMCFeedbackHelper.playParry(player);
    }

    /**
     * Normal and perfect feedback differ only in the value given to CameraLockPayload: 5 for a
     * normal parry and 8 for a perfect one.
     */
    private void playSuccessFeedback(class_3222 player) {
        NetworkHandler.sendToPlayer(
                player,
                new CameraLockPayload(5)
        );
    }

    private void playPerfectFeedback(class_3222 player) {
        NetworkHandler.sendToPlayer(
                player,
                new CameraLockPayload(8)
        );
    }

    private void spawnParryCircle(class_3222 player) {
        DMCParticles.startParryCircle(player);
    }

    private void spawnSuccessExplosion(class_3222 player, boolean perfect) {
        DMCParticles.spawnSuccessExplosion(player, perfect);
    }

    private void removeParryCircle(class_3222 player) {
        DMCParticles.stopParryCircle(player);
    }

    private void giveSuccessCooldown(class_3222 player) {
        setCooldown(player, DMCConstants.SUCCESS_PARRY_COOLDOWN_TICKS);
    }

    private void giveFailedCooldown(class_3222 player) {
        setCooldown(player, DMCConstants.FAILED_PARRY_COOLDOWN_TICKS);
    }
}

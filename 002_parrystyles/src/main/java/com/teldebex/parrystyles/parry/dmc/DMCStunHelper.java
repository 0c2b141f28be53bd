/*
 * Tracks per-entity stun and damage-boost timers in one map keyed by entity UUID, which every
 * static method here shares. applyStun and applyBossStun create or overwrite an entry, and tick
 * counts both timers down once per call, dropping the entry when both reach zero. The query
 * methods read the entry to say whether an entity is stunned, may attack, or gets a multiplier.
 * Timers only advance when tick is called, so every length here is a count of tick calls.
 */
package com.teldebex.parrystyles.parry.dmc;

import com.teldebex.parrystyles.network.NetworkHandler;
import com.teldebex.parrystyles.network.payload.DMCStunPayload;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1309;
import net.minecraft.class_3222;

public final class DMCStunHelper {

    /**
     * An entry lives until tick sees both of its timers at zero or until clear removes it.
     */
    private static final Map<UUID, StunData> STUN_DATA = new ConcurrentHashMap<>();

    private DMCStunHelper() {
    }

    public static void applyStun(class_1309 entity, int stunTicks) {
        applyStun(entity, stunTicks, DMCConstants.DAMAGE_BUFF_TICKS);
    }

    /**
     * The put replaces any existing entry, so a second stun restarts both timers instead of adding
     * to them; only a class_3222 entity is sent the DMCStunPayload with the stun length.
     */
    public static void applyStun(class_1309 entity, int stunTicks, int damageBuffTicks) {
        if (entity == null) {
            return;
        }

        STUN_DATA.put(
                entity.method_5667(),
                new StunData(
                        stunTicks,
                        damageBuffTicks,
                        true,
                        true,
                        DMCConstants.DAMAGE_MULTIPLIER,
                        false
                )
        );

        if (entity instanceof class_3222 player) {
            NetworkHandler.sendToPlayer(player, new DMCStunPayload(stunTicks));
        }
    }

    /**
     * Boss entries use a fixed boost window of 100 and set bossState, which makes tick fire the
     * damage reduction once the stun ends. Re-applying replaces the entry and resets
     * reductionActivated, so the reduction can fire again; unlike applyStun, no payload is sent.
     */
    public static void applyBossStun(class_1309 entity) {
        if (entity == null) {
            return;
        }

        STUN_DATA.put(
                entity.method_5667(),
                new StunData(
                        DMCConstants.BOSS_STUN_TICKS,
                        100,
                        true,
                        true,
                        DMCConstants.BOSS_DAMAGE_MULTIPLIER,
                        true
                )
        );
    }

    public static void tick() {
        // Both counters stop at zero rather than going negative. An entry made with stunTicks 2
        // and boost 3 reports stunned after the first call, not after the second, and is removed
        // on the third.
        STUN_DATA.entrySet().removeIf(entry -> {
            UUID uuid = entry.getKey();
            StunData data = entry.getValue();

            if (data.stunTicks > 0) {
                data.stunTicks--;
            }

            if (data.damageBoostTicks > 0) {
                data.damageBoostTicks--;
            }

            // The boss check runs before the removal test, so when both timers hit zero on the
            // same call the reduction still fires before the entry is dropped; reductionActivated
            // limits it to once per entry.
            if (data.bossState
                    && data.stunTicks <= 0
                    && !data.reductionActivated) {

                DMCBossParryHelper.activateBossDamageReduction(uuid);
                data.reductionActivated = true;
            }

            return data.stunTicks <= 0 && data.damageBoostTicks <= 0;
        });
    }

    public static boolean isStunned(class_1309 entity) {
        if (entity == null) {
            return false;
        }

        StunData data = STUN_DATA.get(entity.method_5667());
        return data != null && data.stunTicks > 0 && data.blockMovement;
    }

    /**
     * With no entry this returns true, so attacks are blocked only while stunTicks is positive and
     * blockAttack is set.
     */
    public static boolean canAttack(class_1309 entity) {
        if (entity == null) {
            return true;
        }

        StunData data = STUN_DATA.get(entity.method_5667());
        if (data == null) {
            return true;
        }

        return data.stunTicks <= 0 || !data.blockAttack;
    }

    public static boolean hasData(class_1309 entity) {
        if (entity == null) {
            return false;
        }

        return STUN_DATA.containsKey(entity.method_5667());
    }

    public static boolean isDamageBoostActive(class_1309 entity) {
        if (entity == null) {
            return false;
        }

        StunData data = STUN_DATA.get(entity.method_5667());
        return data != null && data.damageBoostTicks > 0;
    }

    /**
     * Returns the stored multiplier for as long as the entry exists, even after damageBoostTicks
     * reaches zero while the stun continues; isDamageBoostActive is the separate check for the
     * boost window.
     */
    public static float getDamageMultiplier(class_1309 entity) {
        if (entity == null) {
            return 1.0f;
        }

        StunData data = STUN_DATA.get(entity.method_5667());
        if (data == null) {
            return 1.0f;
        }

        return data.damageMultiplier;
    }

    public static void clear(class_1309 entity) {
        if (entity == null) {
            return;
        }

        STUN_DATA.remove(entity.method_5667());
    }

    /**
     * tick changes stunTicks, damageBoostTicks and reductionActivated in place; the other fields
     * are fixed at creation.
     */
    public static class StunData {
        private int stunTicks;
        private int damageBoostTicks;
        private final boolean blockMovement;
        private final boolean blockAttack;
        private final float damageMultiplier;
        private final boolean bossState;
        private boolean reductionActivated;

        public StunData(
                int stunTicks,
                int damageBoostTicks,
                boolean blockMovement,
                boolean blockAttack,
                float damageMultiplier,
                boolean bossState
        ) {
            this.stunTicks = stunTicks;
            this.damageBoostTicks = damageBoostTicks;
            this.blockMovement = blockMovement;
            this.blockAttack = blockAttack;
            this.damageMultiplier = damageMultiplier;
            this.bossState = bossState;
            this.reductionActivated = false;
        }

        public boolean isBossState() {
            return bossState;
        }
    }
}

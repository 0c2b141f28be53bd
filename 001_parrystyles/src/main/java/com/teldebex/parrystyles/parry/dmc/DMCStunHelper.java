/*
 * Tracks per-entity stun and damage-boost timers in a map keyed by UUID, so other code can ask
 * whether an entity is stunned, whether its boost window is open, and which damage multiplier
 * applies. Each applyStun overload and applyBossStun replaces any existing entry for the entity.
 * tick() counts both timers down once per call and drops an entry once both have reached zero.
 * When a boss entry's stun ends, it triggers a single call to
 * DMCBossParryHelper.activateBossDamageReduction, and its boost timer keeps the entry alive
 * afterwards. Only applyStun notifies a stunned server player, using a DMCStunPayload that carries
 * the stun length.
 */
package com.teldebex.parrystyles.parry.dmc;

import com.teldebex.parrystyles.network.NetworkHandler;
import com.teldebex.parrystyles.network.payload.DMCStunPayload;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

public final class DMCStunHelper {
    /**
     * Each entity UUID has at most one entry, because every apply call replaces the previous
     * entry. That replacement also resets the entry's reductionActivated flag.
     */
    private static final Map<UUID, StunData> STUN_DATA = new ConcurrentHashMap<>();

    private DMCStunHelper() {
    }

    public static void applyStun(LivingEntity entity, int ticks) {
        // The boost window comes from DMCConstants.DAMAGE_BUFF_TICKS, and the overload below
        // supplies DMCConstants.DAMAGE_MULTIPLIER.
        applyStun(entity, ticks, DMCConstants.DAMAGE_BUFF_TICKS);
    }

    public static void applyStun(
            LivingEntity entity,
            int ticks,
            int damageBoostTicks
    ) {
        if (entity == null) {
            return;
        }

        // put overwrites any running stun instead of adding to it. For example, applying a stun of
        // 10 ticks to an entity with 4 ticks left leaves it with exactly 10.
        STUN_DATA.put(
                entity.getUUID(),
                new StunData(
                        ticks,
                        damageBoostTicks,
                        true,
                        true,
                        DMCConstants.DAMAGE_MULTIPLIER,
                        false
                )
        );

        // Non-player entities get no packet. Their stun exists only in this server-side map.
        if (entity instanceof ServerPlayer player) {
            NetworkHandler.sendToPlayer(
                    player,
                    new DMCStunPayload(ticks)
            );
        }
    }

    /**
     * This overload is the same as the one above, except the caller chooses the multiplier.
     */
    public static void applyStun(
            LivingEntity entity,
            int ticks,
            int damageBoostTicks,
            float damageMultiplier
    ) {
        if (entity == null) {
            return;
        }

        STUN_DATA.put(
                entity.getUUID(),
                new StunData(
                        ticks,
                        damageBoostTicks,
                        true,
                        true,
                        damageMultiplier,
                        false
                )
        );

        if (entity instanceof ServerPlayer player) {
            NetworkHandler.sendToPlayer(
                    player,
                    new DMCStunPayload(ticks)
            );
        }
    }

    public static void applyBossStun(LivingEntity entity) {
        if (entity == null) {
            return;
        }

        // A boss stun uses a fixed 100-tick boost window and is flagged as a boss state. Unlike
        // applyStun, it sends no packet to the entity.
        STUN_DATA.put(
                entity.getUUID(),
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
        // The predicate changes each entry before testing it: it decrements both counters, then
        // runs the boss check, then decides removal. For example, a boss entry with stun 2 and
        // boost 5 activates the reduction on the second call and is removed on the fifth.
        STUN_DATA.entrySet().removeIf(entry -> {
            UUID uuid = entry.getKey();
            StunData data = entry.getValue();

            if (data.stunTicks > 0) {
                data.stunTicks--;
            }

            if (data.damageBoostTicks > 0) {
                data.damageBoostTicks--;
            }

            // The reductionActivated flag makes the reduction fire once per entry. A boss entry
            // created with a stun of 0 or less fires it on the first tick.
            if (data.bossState
                    && data.stunTicks <= 0
                    && !data.reductionActivated) {
                DMCBossParryHelper.activateBossDamageReduction(uuid);
                data.reductionActivated = true;
            }

            // An entry survives while either timer is positive. Timers given as zero or negative
            // count as already expired.
            return data.stunTicks <= 0
                    && data.damageBoostTicks <= 0;
        });
    }

    public static boolean isStunned(LivingEntity entity) {
        if (entity == null) {
            return false;
        }

        StunData data = STUN_DATA.get(entity.getUUID());

        // blockMovement is always true, so stunTicks alone decides this.
        return data != null
                && data.stunTicks > 0
                && data.blockMovement;
    }

    /**
     * The boost window runs separately from the stun, so it can still be active after isStunned
     * has turned false.
     */
    public static boolean isDamageBoostActive(LivingEntity entity) {
        if (entity == null) {
            return false;
        }

        StunData data = STUN_DATA.get(entity.getUUID());

        return data != null
                && data.damageBoostTicks > 0;
    }

    /**
     * This returns the stored multiplier whenever an entry exists, even if its boost window has
     * ended while the stun continues. It falls back to 1.0 only when there is no entry.
     */
    public static float getDamageMultiplier(LivingEntity entity) {
        if (entity == null) {
            return 1.0f;
        }

        StunData data = STUN_DATA.get(entity.getUUID());

        if (data == null) {
            return 1.0f;
        }

        return data.damageMultiplier;
    }

    /**
     * Holds the mutable stun and boost counters and the fixed settings for one entity's current
     * stun.
     */
    public static class StunData {
        private int stunTicks;
        private int damageBoostTicks;
        private final boolean blockMovement;
        private final boolean blockAttack;
        private final float damageMultiplier;
        private final boolean bossState;
        /**
         * This flag is only set for boss entries, once the reduction has fired.
         */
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
    }
}

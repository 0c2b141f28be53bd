/*
 * Tracks two kinds of per-boss state keyed by UUID: how many successful parries each player has
 * landed, and a countdown of damage-reduction ticks. registerSuccessfulParry increments a player's
 * count and reports when it reaches BOSS_REQUIRED_PARRIES; getPlayerCounter and canStunBoss read
 * the same count. activateBossDamageReduction starts a countdown that tick lowers by one per call
 * until the entry is removed. While the entry exists, the multiplier getters return
 * BOSS_DAMAGE_REDUCTION_MULTIPLIER instead of 1.0. clear drops both kinds of state for a boss,
 * while resetBoss and resetPlayerCounter drop only counters.
 */
package com.teldebex.parrystyles.parry.dmc;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.LivingEntity;

public final class DMCBossParryHelper {

    // bossUUID -> (playerUUID -> parry counter)
    private static final Map<UUID, Map<UUID, Integer>> BOSS_PARRY_COUNTERS =
            new ConcurrentHashMap<>();

    // bossUUID -> remaining damage reduction ticks
    private static final Map<UUID, Integer> BOSS_DAMAGE_REDUCTION =
            new ConcurrentHashMap<>();

    private DMCBossParryHelper() {
    }

    /**
     * Returns true once the incremented count reaches the requirement; with 5 required, the fifth
     * call for the same boss and player returns true. The count is not reset here, so later calls
     * keep returning true until the caller resets it.
     */
    public static boolean registerSuccessfulParry(
            UUID bossId,
            UUID playerId
    ) {

        if (bossId == null || playerId == null) {
            return false;
        }

        Map<UUID, Integer> players =
                BOSS_PARRY_COUNTERS.computeIfAbsent(
                        bossId,
                        ignored -> new ConcurrentHashMap<>()
                );

        int current =
                players.getOrDefault(
                        playerId,
                        0
                );

        current++;

        players.put(
                playerId,
                current
        );

        return current >= DMCConstants.BOSS_REQUIRED_PARRIES;
    }

    public static void resetPlayerCounter(
            UUID bossId,
            UUID playerId
    ) {

        if (bossId == null || playerId == null) {
            return;
        }

        Map<UUID, Integer> players =
                BOSS_PARRY_COUNTERS.get(
                        bossId
                );

        if (players == null) {
            return;
        }

        players.remove(
                playerId
        );
    }

    public static void resetBoss(
            UUID bossId
    ) {

        if (bossId == null) {
            return;
        }

        BOSS_PARRY_COUNTERS.remove(
                bossId
        );
    }

    public static int getPlayerCounter(
            UUID bossId,
            UUID playerId
    ) {

        if (bossId == null || playerId == null) {
            return 0;
        }

        Map<UUID, Integer> players =
                BOSS_PARRY_COUNTERS.get(
                        bossId
                );

        if (players == null) {
            return 0;
        }

        return players.getOrDefault(
                playerId,
                0
        );
    }

    public static boolean canStunBoss(
            UUID bossId,
            UUID playerId
    ) {

        return getPlayerCounter(
                bossId,
                playerId
        ) >= DMCConstants.BOSS_REQUIRED_PARRIES;
    }

    // -----------------------------------------------------
    // DAMAGE REDUCTION
    // -----------------------------------------------------

    public static void activateBossDamageReduction(
            UUID bossId
    ) {

        if (bossId == null) {
            return;
        }

        BOSS_DAMAGE_REDUCTION.put(
                bossId,
                DMCConstants.BOSS_DAMAGE_REDUCTION_TICKS
        );
    }

    public static boolean hasBossDamageReduction(
            UUID bossId
    ) {

        if (bossId == null) {
            return false;
        }

        return BOSS_DAMAGE_REDUCTION.containsKey(
                bossId
        );
    }

    /**
     * When the reduction is active and a caller multiplies damage by this value, a 10.0 hit
     * becomes 5.0; otherwise 1.0 leaves the damage unchanged.
     */
    public static float getBossDamageMultiplier(
            UUID bossId
    ) {

        if (hasBossDamageReduction(
                bossId
        )) {
            return DMCConstants.BOSS_DAMAGE_REDUCTION_MULTIPLIER;
        }

        return 1.0f;
    }

    public static boolean hasDamageReduction(
            LivingEntity entity
    ) {

        if (entity == null) {
            return false;
        }

        // Uses the entity's UUID directly, so any entity whose UUID was activated counts, whatever
        // its type.
        return hasBossDamageReduction(
                entity.getUUID()
        );
    }

    public static float getDamageReductionMultiplier(
            LivingEntity entity
    ) {

        if (entity == null) {
            return 1.0f;
        }

        return getBossDamageMultiplier(
                entity.getUUID()
        );
    }

    // -----------------------------------------------------
    // TICK
    // -----------------------------------------------------

    public static void tick() {

        // Each call lowers every countdown by one and removes entries that reach zero. Starting
        // from 300, an entry stays present for 299 calls and is removed on the 300th. Removing or
        // replacing entries during forEach is permitted on ConcurrentHashMap without a
        // ConcurrentModificationException.
        BOSS_DAMAGE_REDUCTION.forEach(
                (uuid, ticks) -> {

                    int remaining =
                            ticks - 1;

                    if (remaining <= 0) {

                        BOSS_DAMAGE_REDUCTION.remove(
                                uuid
                        );

                    } else {

                        // replace only writes if the key is still present, so an entry that clear
                        // removed in the meantime is not re-created.
                        BOSS_DAMAGE_REDUCTION.replace(
                                uuid,
                                remaining
                        );
                    }
                }
        );
    }

    // -----------------------------------------------------
    // CLEANUP
    // -----------------------------------------------------

    public static void clear(
            UUID bossId
    ) {

        if (bossId == null) {
            return;
        }

        // Unlike resetBoss, this also ends any active damage reduction for the boss.
        BOSS_PARRY_COUNTERS.remove(
                bossId
        );

        BOSS_DAMAGE_REDUCTION.remove(
                bossId
        );
    }

    public static void clearBoss(
            LivingEntity boss
    ) {

        if (boss == null) {
            return;
        }

        clear(
                boss.getUUID()
        );
    }
}

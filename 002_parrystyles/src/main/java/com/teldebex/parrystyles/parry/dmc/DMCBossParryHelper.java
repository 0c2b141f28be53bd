/*
 * Keeps two kinds of boss state keyed by entity UUID: per-boss, per-player counts of successful
 * parries, and the remaining ticks of a damage-reduction effect. registerSuccessfulParry
 * increments one player's count and reports when it reaches BOSS_REQUIRED_PARRIES. DMCParry then
 * stuns the boss and calls resetBoss, which drops every player's count for that boss. Reduction
 * entries count down only when tick is called and are removed when they reach zero.
 */
package com.teldebex.parrystyles.parry.dmc;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1309;

public final class DMCBossParryHelper {

    /**
     * The outer key is the boss and the inner key the player, so each player's progress against a
     * given boss is counted separately.
     */
    private static final Map<UUID, Map<UUID, Integer>> BOSS_PARRY_COUNTERS = new ConcurrentHashMap<>();
    private static final Map<UUID, Integer> BOSS_DAMAGE_REDUCTION = new ConcurrentHashMap<>();

    private DMCBossParryHelper() {
    }

    public static boolean registerSuccessfulParry(UUID bossId, UUID playerId) {
        if (bossId == null || playerId == null) {
            return false;
        }

        Map<UUID, Integer> players = BOSS_PARRY_COUNTERS.computeIfAbsent(
                bossId,
                id -> new ConcurrentHashMap<>()
        );

        int current = players.getOrDefault(playerId, 0);
        current++;
        players.put(playerId, current);

        // With BOSS_REQUIRED_PARRIES at 5, the fifth call returns true. The count is not capped,
        // so without a reset the sixth and later calls also return true.
        return current >= DMCConstants.BOSS_REQUIRED_PARRIES;
    }

    public static void resetPlayerCounter(UUID bossId, UUID playerId) {
        if (bossId == null || playerId == null) {
            return;
        }

        Map<UUID, Integer> players = BOSS_PARRY_COUNTERS.get(bossId);
        if (players == null) {
            return;
        }

        players.remove(playerId);
    }

    public static void resetBoss(UUID bossId) {
        if (bossId == null) {
            return;
        }

        BOSS_PARRY_COUNTERS.remove(bossId);
    }

    public static int getPlayerCounter(UUID bossId, UUID playerId) {
        if (bossId == null || playerId == null) {
            return 0;
        }

        Map<UUID, Integer> players = BOSS_PARRY_COUNTERS.get(bossId);
        if (players == null) {
            return 0;
        }

        return players.getOrDefault(playerId, 0);
    }

    /**
     * Reads the counter without changing it. It uses the same threshold as
     * registerSuccessfulParry.
     */
    public static boolean canStunBoss(UUID bossId, UUID playerId) {
        return getPlayerCounter(bossId, playerId) >= DMCConstants.BOSS_REQUIRED_PARRIES;
    }

    public static void activateBossDamageReduction(UUID bossId) {
        if (bossId == null) {
            return;
        }

        // put restarts the effect at the full 300 ticks even if it is already running; durations
        // do not stack.
        BOSS_DAMAGE_REDUCTION.put(bossId, DMCConstants.BOSS_DAMAGE_REDUCTION_TICKS);
    }

    public static boolean hasBossDamageReduction(UUID bossId) {
        if (bossId == null) {
            return false;
        }

        return BOSS_DAMAGE_REDUCTION.containsKey(bossId);
    }

    /**
     * Returns 0.5 while the boss has an entry and 1.0 otherwise, so callers can multiply damage
     * without checking first.
     */
    public static float getBossDamageMultiplier(UUID bossId) {
        return hasBossDamageReduction(bossId)
                ? DMCConstants.BOSS_DAMAGE_REDUCTION_MULTIPLIER
                : 1.0F;
    }

    public static boolean hasDamageReduction(class_1309 entity) {
        if (entity == null) {
            return false;
        }

        return hasBossDamageReduction(entity.method_5667());
    }

    public static float getDamageReductionMultiplier(class_1309 entity) {
        if (entity == null) {
            return 1.0F;
        }

        return getBossDamageMultiplier(entity.method_5667());
    }

    public static void tick() {
        // ConcurrentHashMap allows removal and replacement during forEach. Example: an entry of 1
        // becomes 0 and is removed on this call, and a fresh 300-tick entry needs 300 calls to
        // expire.
        BOSS_DAMAGE_REDUCTION.forEach((uuid, ticks) -> {
            int remaining = ticks - 1;

            if (remaining <= 0) {
                BOSS_DAMAGE_REDUCTION.remove(uuid);
            } else {
                BOSS_DAMAGE_REDUCTION.replace(uuid, remaining);
            }
        });
    }

    /**
     * Unlike resetBoss, this also ends any running damage reduction for the boss.
     */
    public static void clear(UUID bossId) {
        if (bossId == null) {
            return;
        }

        BOSS_PARRY_COUNTERS.remove(bossId);
        BOSS_DAMAGE_REDUCTION.remove(bossId);
    }

    public static void clearBoss(class_1309 boss) {
        if (boss == null) {
            return;
        }

        clear(boss.method_5667());
    }
}

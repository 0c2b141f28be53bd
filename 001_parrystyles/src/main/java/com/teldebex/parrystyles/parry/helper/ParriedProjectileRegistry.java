/*
 * Tracks projectiles that have been parried, keyed by entity UUID, with a countdown lifetime, a
 * damage multiplier and two marker sets. register starts a fresh lifetime and clears both markers.
 * tick counts every lifetime down and, on expiry, drops that UUID from all four collections.
 * remove does the same cleanup at once. Entries live in static concurrent collections shared by
 * every caller.
 */
package com.teldebex.parrystyles.parry.helper;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.projectile.Projectile;

public final class ParriedProjectileRegistry {

    private ParriedProjectileRegistry() {}

    /**
     * Remaining lifetime per parried projectile, counted in calls to tick; a key being present
     * here is what isParried checks.
     */
    private static final Map<UUID, Integer> PROJECTILES = new ConcurrentHashMap<>();
    /**
     * Read by getDamageMultiplier, which falls back to 1.0 for any UUID not stored here.
     */
    private static final Map<UUID, Float> DAMAGE_MULTIPLIERS = new ConcurrentHashMap<>();
    private static final Set<UUID> SPEED_BOOSTED = ConcurrentHashMap.newKeySet();
    private static final Set<UUID> DEFLECTED_IN_PLACE = ConcurrentHashMap.newKeySet();

    /**
     * Number of tick calls a registration survives before it expires.
     */
    private static final int LIFETIME_TICKS = 400;

    public static void register(Projectile projectile) {
        register(projectile, 2.0f);
    }

    /**
     * Re-registering resets the lifetime to the full 400 and clears both markers, so a projectile
     * parried again starts fresh. Negative multipliers are clamped, e.g. -1.5 is stored as 0.0.
     */
    public static void register(Projectile projectile, float damageMultiplier) {
        if (projectile == null) {
            return;
        }
        UUID id = projectile.getUUID();
        PROJECTILES.put(id, LIFETIME_TICKS);
        DAMAGE_MULTIPLIERS.put(id, Math.max(0.0f, damageMultiplier));
        SPEED_BOOSTED.remove(id);
        DEFLECTED_IN_PLACE.remove(id);
    }

    public static boolean isParried(Projectile projectile) {
        if (projectile == null) {
            return false;
        }
        return PROJECTILES.containsKey(projectile.getUUID());
    }

    public static float getDamageMultiplier(Projectile projectile) {
        if (projectile == null) {
            return 1.0f;
        }
        return DAMAGE_MULTIPLIERS.getOrDefault(projectile.getUUID(), 1.0f);
    }

    public static boolean hasSpeedBoost(Projectile projectile) {
        if (projectile == null) {
            return false;
        }
        return SPEED_BOOSTED.contains(projectile.getUUID());
    }

    public static void markSpeedBoost(Projectile projectile) {
        if (projectile == null) {
            return;
        }
        SPEED_BOOSTED.add(projectile.getUUID());
    }

    public static void markDeflectedInPlace(Projectile projectile) {
        if (projectile == null) {
            return;
        }
        DEFLECTED_IN_PLACE.add(projectile.getUUID());
    }

    public static boolean isDeflectedInPlace(Projectile projectile) {
        return projectile != null && DEFLECTED_IN_PLACE.contains(projectile.getUUID());
    }

    /**
     * Decrements first and then removes counts at or below zero. A fresh entry of 400 is still
     * present after 399 calls and is removed on the 400th.
     */
    public static void tick() {
        PROJECTILES.replaceAll((id, ticks) -> ticks - 1);
        // Removing through the entry-set view deletes from the map itself, and the same id is
        // cleared from the other three collections so no side data outlives the lifetime.
        PROJECTILES.entrySet().removeIf(entry -> {
            boolean expired = entry.getValue() <= 0;
            if (expired) {
                SPEED_BOOSTED.remove(entry.getKey());
                DAMAGE_MULTIPLIERS.remove(entry.getKey());
                DEFLECTED_IN_PLACE.remove(entry.getKey());
            }
            return expired;
        });
    }

    /**
     * Immediate cleanup for a projectile that leaves play before its lifetime runs out.
     */
    public static void remove(Projectile projectile) {
        if (projectile == null) {
            return;
        }
        UUID id = projectile.getUUID();
        PROJECTILES.remove(id);
        SPEED_BOOSTED.remove(id);
        DAMAGE_MULTIPLIERS.remove(id);
        DEFLECTED_IN_PLACE.remove(id);
    }
}

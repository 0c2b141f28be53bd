package com.teldebex.parrystyles.parry.helper;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1676;

/**
 * Registry for tracking parried projectiles.
 * Explicitly tracks which projectiles have been parried and their properties.
 * 
 * Projectiles are tracked for a limited time.
 */
public final class ParriedProjectileRegistry {
    private ParriedProjectileRegistry() {}

    private static final Map<UUID, Integer> PROJECTILES = new ConcurrentHashMap<>();
    private static final Map<UUID, Float> DAMAGE_MULTIPLIERS = new ConcurrentHashMap<>();
    private static final Set<UUID> SPEED_BOOSTED = ConcurrentHashMap.newKeySet();
    private static final Set<UUID> DEFLECTED_IN_PLACE = ConcurrentHashMap.newKeySet();
    /**
     * 400 ticks, which is 20 seconds at 20 ticks per second.
     */
    private static final int LIFETIME_TICKS = 20 * 20; // Track for 20 seconds

    /**
     * Registers a projectile as having been parried.
     * Uses default damage multiplier of 2x.
     */
    public static void register(class_1676 projectile) {
        register(projectile, 2.0f);
    }

    /**
     * Registers a projectile as having been parried with a custom damage multiplier.
     */
    public static void register(class_1676 projectile, float damageMultiplier) {
        if (projectile == null) return;
        UUID id = projectile.method_5667();
        PROJECTILES.put(id, LIFETIME_TICKS);
        DAMAGE_MULTIPLIERS.put(id, Math.max(0.0F, damageMultiplier));
        SPEED_BOOSTED.remove(id);
        DEFLECTED_IN_PLACE.remove(id);
    }

    /**
     * Checks if a projectile has been parried.
     */
    public static boolean isParried(class_1676 projectile) {
        if (projectile == null) return false;
        return PROJECTILES.containsKey(projectile.method_5667());
    }

    /**
     * Gets the damage multiplier for a parried projectile.
     */
    public static float getDamageMultiplier(class_1676 projectile) {
        // Unknown or expired projectiles get 1.0.
        if (projectile == null) return 1.0f;
        return DAMAGE_MULTIPLIERS.getOrDefault(projectile.method_5667(), 1.0f);
    }

    /**
     * Checks if a parried projectile has already received a speed boost.
     */
    public static boolean hasSpeedBoost(class_1676 projectile) {
        if (projectile == null) return false;
        return SPEED_BOOSTED.contains(projectile.method_5667());
    }

    /**
     * Marks a parried projectile as having received its speed boost.
     */
    public static void markSpeedBoost(class_1676 projectile) {
        if (projectile == null) return;
        SPEED_BOOSTED.add(projectile.method_5667());
    }

    /**
     * Marks a projectile as deflected in-place.
     */
    public static void markDeflectedInPlace(class_1676 projectile) {
        if (projectile != null) {
            DEFLECTED_IN_PLACE.add(projectile.method_5667());
        }
    }

    /**
     * Checks if a projectile was deflected in-place.
     */
    public static boolean isDeflectedInPlace(class_1676 projectile) {
        return projectile != null && DEFLECTED_IN_PLACE.contains(projectile.method_5667());
    }

    /**
     * Should be called every tick to clean up expired entries.
     */
    public static void tick() {
        // The decrement comes before the check, so a fresh entry of 400 is dropped on the 400th
        // tick call.
        PROJECTILES.replaceAll((id, ticks) -> ticks - 1);
        // An expiring entry also drops its multiplier and flags, so nothing survives past the
        // lifetime.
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
     * Removes a projectile from the registry.
     */
    public static void remove(class_1676 projectile) {
        // Clears every map, so a later lookup treats the projectile as never parried.
        if (projectile == null) return;
        UUID id = projectile.method_5667();
        PROJECTILES.remove(id);
        SPEED_BOOSTED.remove(id);
        DAMAGE_MULTIPLIERS.remove(id);
        DEFLECTED_IN_PLACE.remove(id);
    }
}

package com.teldebex.parrystyles.parry.helper;

import java.util.List;

import net.minecraft.class_1676;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3222;

/**
 * Shared helper for self-parry (parrying your own projectile).
 */
public final class SelfParryHelper {
    private static final double RANGE = 2.5D;
    private static final double MIN_VELOCITY = 0.01D;

    private SelfParryHelper() {}

    /**
     * Attempts to self-parry a nearby projectile owned by the player.
     * The projectile is re-spawned and travels along the vector the player is looking at.
     */
    public static boolean trySelfParry(class_3222 player) {
        if (player == null) {
            return false;
        }

        // The search box is the player's box grown by 2.5 blocks on every side.
        class_238 searchBox = player.method_5829().method_1014(RANGE);
        List<class_1676> projectiles = player.method_51469().method_18467(class_1676.class, searchBox);

        for (class_1676 projectile : projectiles) {
            // Only projectiles owned by the calling player can be self-parried.
            if (projectile.method_24921() != player) {
                continue; // Skip projectiles not owned by this player
            }
            
            class_243 velocity = projectile.method_18798();
            // A velocity measure below 0.01 is treated as stationary and skipped.
            if (velocity.method_1027() < MIN_VELOCITY) {
                continue; // Projectile is not moving
            }

            // For self-parry, we use 2.0 speed and 2.0 damage
            boolean reflected = ProjectileHelper.spawnReflectedProjectile(player, projectile, 2.0F, 2.0F);
            // On failure the next candidate is tried, though this one may already be discarded.
            if (!reflected) {
                continue;
            }

            // At most one projectile is re-spawned per call.
            return true; // Successfully self-parried
        }

        return false;
    }
}

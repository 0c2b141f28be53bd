/*
 * Lets a player parry their own projectile. It scans projectiles inside the player's bounding box
 * grown by 2.5 blocks and skips any the player does not own or that are nearly still. It reflects
 * the first remaining candidate at double speed and double damage. It returns true after the first
 * success and false if none succeeds.
 */
package com.teldebex.parrystyles.parry.helper;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class SelfParryHelper {

    private static final double RANGE = 2.5D;
    /**
     * Compared with the squared length, so the cut-off is a speed of 0.1 per tick.
     */
    private static final double MIN_VELOCITY = 0.01D;

    private SelfParryHelper() {
    }

    public static boolean trySelfParry(ServerPlayer player) {
        if (player == null) {
            return false;
        }

        AABB box = player.getBoundingBox().inflate(RANGE);
        List<Projectile> projectiles = player.level().getEntitiesOfClass(Projectile.class, box);
        for (Projectile projectile : projectiles) {
            // Reference comparison: only projectiles whose owner is this exact player object
            // qualify.
            if (projectile.getOwner() != player) {
                continue;
            }
            Vec3 velocity = projectile.getDeltaMovement();
            if (velocity.lengthSqr() < MIN_VELOCITY) {
                continue;
            }
            boolean reflected = ProjectileHelper.spawnReflectedProjectile(player, projectile, 2.0f, 2.0f);
            // A failed reflection moves on to the next candidate instead of ending the search.
            if (!reflected) {
                continue;
            }
            return true;
        }
        return false;
    }
}

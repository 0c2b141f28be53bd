/*
 * Turns a projectile back for a player through the game's aim-based deflection, with the player
 * given as both the deflecting entity and the owner reference.
 */
package com.teldebex.parrystyles.parry.helper;

import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.projectile.ProjectileDeflection;

/**
 * Helper class for reflecting projectiles.
 */
public final class ProjectileParryHelper {
    private ProjectileParryHelper() {}

    /**
     * Deflects a projectile on behalf of the player.
     */
    public static boolean reflectProjectile(ServerPlayer player, Projectile projectile) {
        if (player == null || projectile == null) return false;

        // The result is whatever deflect reports; a null player or projectile returns false before
        // anything is touched.
        return projectile.deflect(
            ProjectileDeflection.AIM_DEFLECT,
            player,
            EntityReference.of(player),
            true
        );
    }
}

/*
 * Decides whether a projectile's hit on an entity is taken over by the parry system; callers
 * cancel the normal impact when this returns true. A hit by a player-owned projectile on its own
 * thrower is always swallowed. A hit on a player who passes ParryValidation starts a parry
 * attempt, and null arguments or other targets return false.
 */
package com.teldebex.parrystyles.event.combat;

import com.teldebex.parrystyles.parry.ParryManager;
import com.teldebex.parrystyles.parry.ParryValidation;
import com.teldebex.parrystyles.parry.helper.ParriedProjectileRegistry;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.server.level.ServerPlayer;

public final class ProjectileImpactEvents {
    private ProjectileImpactEvents() {
    }

    public static boolean onProjectileHit(Projectile projectile, Entity hitEntity) {
        if (projectile == null || hitEntity == null) {
            return false;
        }

        // Any projectile whose owner is a ServerPlayer is stopped from affecting that same player.
        if (projectile.getOwner() instanceof ServerPlayer thrower && hitEntity == thrower) {
            return true;
        }

        if (hitEntity instanceof ServerPlayer player) {
            if (!ParryValidation.canParryProjectile(player, projectile)) {
                return false;
            }

            // The projectile is registered before tryProjectileParry, so anything the attempt does
            // already sees it as parried. It is removed again on failure, so a failed attempt
            // leaves no registry entry.
            ParriedProjectileRegistry.register(projectile);

            boolean parried = ParryManager.tryProjectileParry(player, projectile);
            if (!parried) {
                ParriedProjectileRegistry.remove(projectile);
                return false;
            }

            return true;
        }
        return false;
    }
}

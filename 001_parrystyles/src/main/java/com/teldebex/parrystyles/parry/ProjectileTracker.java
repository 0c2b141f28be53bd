package com.teldebex.parrystyles.parry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.projectile.ProjectileEntity;

/**
 * Tracks active projectiles so they can be looked up by owner.
 */
public final class ProjectileTracker {

    /**
     * Shared static list. Entries stay until clean, remove or clear drops them.
     */
    private static final List<ProjectileEntity> PROJECTILES = new ArrayList<>();

    private ProjectileTracker() {}

    /**
     * Registers a projectile once.
     */
    public static void track(ProjectileEntity projectile) {

        if (projectile == null) return;

        // contains is a linear scan, so the same projectile is never listed twice.
        if (PROJECTILES.contains(projectile)) return;

        PROJECTILES.add(projectile);
    }


    /**
     * Returns a new list of all live projectiles owned by the given entity.
     */
    public static List<ProjectileEntity> getProjectiles(LivingEntity owner) {

        List<ProjectileEntity> result = new ArrayList<>();

        if (owner == null) return result;

        // Dead entries are purged before matching, so results only hold live projectiles.
        clean();

        for (ProjectileEntity projectile : PROJECTILES) {

            // Owner is matched by reference, not by entity id.
            if (projectile.func_234616_v_() == owner) {
                result.add(projectile);
            }

        }

        return result;
    }


    /**
     * Removes null and no longer alive projectiles.
     */
    public static void clean() {

        // Removal goes through the iterator to avoid ConcurrentModificationException.
        Iterator<ProjectileEntity> iterator = PROJECTILES.iterator();

        while (iterator.hasNext()) {

            ProjectileEntity projectile = iterator.next();

            if (projectile == null || !projectile.func_70089_S()) {
                iterator.remove();
            }

        }
    }


    /**
     * Removes a projectile manually.
     */
    public static void remove(ProjectileEntity projectile) {

        PROJECTILES.remove(projectile);
    }


    /**
     * Removes all tracked projectiles.
     */
    public static void clear() {
        PROJECTILES.clear();
    }

}

package com.teldebex.parrystyles.parry.helper;

import net.minecraft.class_10583;
import net.minecraft.class_1676;
import net.minecraft.class_3222;
import net.minecraft.class_9109;

/**
 * Helper class for reflecting projectiles.
 */
public final class ProjectileParryHelper {
    private ProjectileParryHelper() {}

    /**
     * Deflects a projectile on behalf of the player.
     */
    public static boolean reflectProjectile(class_3222 player, class_1676 projectile) {
        // A null argument returns false before the projectile is touched.
        if (player == null || projectile == null) return false;

        // The result is whatever this deflection call reports.
        return projectile.method_59859(
            class_9109.field_51509,
            player,
            class_10583.method_73299(player),
            true
        );
    }
}

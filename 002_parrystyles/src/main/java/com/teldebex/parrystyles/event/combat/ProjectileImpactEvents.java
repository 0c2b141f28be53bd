package com.teldebex.parrystyles.event.combat;

import com.teldebex.parrystyles.parry.ParryManager;
import com.teldebex.parrystyles.parry.ParryValidation;
import com.teldebex.parrystyles.parry.helper.ParriedProjectileRegistry;

import net.minecraft.class_1297;
import net.minecraft.class_1676;
import net.minecraft.class_3222;

public final class ProjectileImpactEvents {
    private ProjectileImpactEvents() {
    }

    public static boolean onProjectileHit(class_1676 projectile, class_1297 hitEntity) {
        if (projectile == null || hitEntity == null) {
            return false;
        }

        if (projectile.method_24921() instanceof class_3222 thrower && hitEntity == thrower) {
            return true;
        }

        if (hitEntity instanceof class_3222 player) {
            if (!ParryValidation.canParryProjectile(player, projectile)) {
                return false;
            }

            ParriedProjectileRegistry.register(projectile);

            boolean result = ParryManager.tryProjectileParry(player, projectile);
            if (!result) {
                ParriedProjectileRegistry.remove(projectile);
                return false;
            }

            return true;
        }
        return false;
    }
}

/*
 * Registers the projectile parry capability with its storage and default factory, after which
 * Forge fills PROJECTILE_PARRY_DATA; CapabilityRegistration.register calls this.
 */
package com.teldebex.parrystyles.capability.projectile;

import net.minecraftforge.common.capabilities.CapabilityManager;

public final class ProjectileCapabilityRegistration {

    private ProjectileCapabilityRegistration() {
    }

    public static void register() {
        CapabilityManager.INSTANCE.register(
            IProjectileParryData.class,
            new ProjectileParryStorage(),
            ProjectileParryData::new
        );
    }
}

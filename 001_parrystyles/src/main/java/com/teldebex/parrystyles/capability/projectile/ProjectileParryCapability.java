/*
 * Holds the projectile parry capability handle; Forge injects it when IProjectileParryData is
 * registered, and it stays null before that.
 */
package com.teldebex.parrystyles.capability.projectile;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;

public final class ProjectileParryCapability {

    @CapabilityInject(IProjectileParryData.class)
    public static Capability<IProjectileParryData> PROJECTILE_PARRY_DATA = null;

    private ProjectileParryCapability() {
    }
}

/*
 * Registers the mod's capabilities with Forge in one call: parry data first, then projectile parry
 * data, then parry state.
 */
package com.teldebex.parrystyles.capability;

import com.teldebex.parrystyles.capability.projectile.ProjectileCapabilityRegistration;
import com.teldebex.parrystyles.parry.state.ParryStateRegistration;

import net.minecraftforge.common.capabilities.CapabilityManager;

public final class CapabilityRegistration {

    private CapabilityRegistration() {
    }

    public static void register() {
        // Registering with Forge fills the @CapabilityInject fields, so this must run before any
        // provider saves or loads through its storage.
        CapabilityManager.INSTANCE.register(IParryData.class, new ParryStorage(), ParryData::new);
        ProjectileCapabilityRegistration.register();
        ParryStateRegistration.register();
    }
}

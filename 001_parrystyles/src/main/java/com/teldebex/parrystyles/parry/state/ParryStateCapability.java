/*
 * Holds the capability handle that Forge fills in through @CapabilityInject once IParryState is
 * registered; it stays null until then.
 */
package com.teldebex.parrystyles.parry.state;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;

/**
 * Parry runtime capability instance.
 */
public final class ParryStateCapability {
    @CapabilityInject(IParryState.class)
    public static Capability<IParryState> PARRY_STATE = null;

    private ParryStateCapability() {
    }
}

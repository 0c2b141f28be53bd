/*
 * Holds the parry data capability handle, which Forge injects when IParryData is registered; it is
 * null until then.
 */
package com.teldebex.parrystyles.capability;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;

public final class ParryCapability {

    @CapabilityInject(IParryData.class)
    public static Capability<IParryData> PARRY_DATA = null;

    private ParryCapability() {
    }
}

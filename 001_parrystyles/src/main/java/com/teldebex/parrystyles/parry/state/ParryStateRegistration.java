/*
 * Registers IParryState with Forge, using ParryStateStorage for NBT and ParryState::new as the
 * default factory; PARRY_STATE is injected only after this.
 */
package com.teldebex.parrystyles.parry.state;

import net.minecraftforge.common.capabilities.CapabilityManager;

/**
 * Registration helper for the parry runtime capability.
 */
public final class ParryStateRegistration {
    private ParryStateRegistration() {
    }

    public static void register() {
        CapabilityManager.INSTANCE.register(IParryState.class, new ParryStateStorage(), ParryState::new);
    }
}

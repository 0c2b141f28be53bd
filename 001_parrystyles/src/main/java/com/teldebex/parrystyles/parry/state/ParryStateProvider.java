/*
 * Attaches one ParryState per provider and exposes it only for the PARRY_STATE capability,
 * whatever the side. Saving and loading delegate to the storage registered for that capability, so
 * PARRY_STATE must already be injected when they run.
 */
package com.teldebex.parrystyles.parry.state;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Capability provider for the parry runtime state.
 */
public class ParryStateProvider implements ICapabilitySerializable<INBT> {
    public static final ResourceLocation ID = new ResourceLocation("parrystyles", "parry_state");

    private final IParryState instance = new ParryState();
    /**
     * Every lookup gets this same instance until invalidate is called.
     */
    private final LazyOptional<IParryState> optional = LazyOptional.of(() -> instance);

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> capability, @Nullable Direction side) {
        if (capability == ParryStateCapability.PARRY_STATE) {
            return optional.cast();
        }

        return LazyOptional.empty();
    }

    @Override
    public INBT serializeNBT() {
        return ParryStateCapability.PARRY_STATE.getStorage().writeNBT(ParryStateCapability.PARRY_STATE, instance, null);
    }

    @Override
    public void deserializeNBT(INBT nbt) {
        ParryStateCapability.PARRY_STATE.getStorage().readNBT(ParryStateCapability.PARRY_STATE, instance, null, nbt);
    }

    /**
     * Invalidates the shared optional so holders of it stop using this state; the ParryState
     * instance itself is left as it is.
     */
    public void invalidate() {
        optional.invalidate();
    }
}

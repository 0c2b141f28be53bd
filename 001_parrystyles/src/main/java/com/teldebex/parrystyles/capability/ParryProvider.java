/*
 * Attaches one ParryData to a capability holder and exposes it through Forge's capability lookup.
 * Saving and loading go through the storage registered for PARRY_DATA, so registration must have
 * run before either is called.
 */
package com.teldebex.parrystyles.capability;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class ParryProvider implements ICapabilitySerializable<INBT> {

    public static final ResourceLocation ID = new ResourceLocation("parrystyles", "parry_data");

    private final IParryData instance = new ParryData();
    /**
     * Built once and reused for every lookup, so all callers share this instance until
     * invalidate() is called.
     */
    private final LazyOptional<IParryData> optional = LazyOptional.of(() -> this.instance);

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> capability, @Nullable Direction side) {
        // Matched by identity with the injected handle; the side is ignored and any other
        // capability gets an empty optional.
        if (capability == ParryCapability.PARRY_DATA) {
            return this.optional.cast();
        }
        return LazyOptional.empty();
    }

    @Override
    public INBT serializeNBT() {
        return ParryCapability.PARRY_DATA.getStorage().writeNBT(ParryCapability.PARRY_DATA, this.instance, null);
    }

    @Override
    public void deserializeNBT(INBT nbt) {
        ParryCapability.PARRY_DATA.getStorage().readNBT(ParryCapability.PARRY_DATA, this.instance, null, nbt);
    }

    public void invalidate() {
        this.optional.invalidate();
    }
}

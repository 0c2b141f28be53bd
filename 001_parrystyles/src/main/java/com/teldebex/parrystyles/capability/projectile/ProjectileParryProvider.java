/*
 * Attaches one ProjectileParryData to a capability holder and answers Forge capability lookups for
 * PROJECTILE_PARRY_DATA. Save and load delegate to the storage registered for that capability,
 * passing a null side, so ProjectileCapabilityRegistration.register must have run first or the
 * handle is still null.
 */
package com.teldebex.parrystyles.capability.projectile;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class ProjectileParryProvider implements ICapabilitySerializable<INBT> {

    public static final ResourceLocation ID = new ResourceLocation("parrystyles", "projectile_parry_data");

    private final IProjectileParryData instance = new ProjectileParryData();
    /**
     * One shared optional is handed to every caller; invalidate() marks it unusable for all of
     * them at once.
     */
    private final LazyOptional<IProjectileParryData> optional = LazyOptional.of(() -> this.instance);

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> capability, @Nullable Direction side) {
        // Only the projectile handle, compared by identity, is served; the side is ignored and
        // anything else gets LazyOptional.empty().
        if (capability == ProjectileParryCapability.PROJECTILE_PARRY_DATA) {
            return this.optional.cast();
        }
        return LazyOptional.empty();
    }

    @Override
    public INBT serializeNBT() {
        return ProjectileParryCapability.PROJECTILE_PARRY_DATA.getStorage()
            .writeNBT(ProjectileParryCapability.PROJECTILE_PARRY_DATA, this.instance, null);
    }

    @Override
    public void deserializeNBT(INBT nbt) {
        ProjectileParryCapability.PROJECTILE_PARRY_DATA.getStorage()
            .readNBT(ProjectileParryCapability.PROJECTILE_PARRY_DATA, this.instance, null, nbt);
    }

    public void invalidate() {
        this.optional.invalidate();
    }
}

/*
 * Converts IProjectileParryData to and from a compound tag, storing the count and both multipliers
 * under fixed keys.
 */
package com.teldebex.parrystyles.capability.projectile;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;

public class ProjectileParryStorage implements Capability.IStorage<IProjectileParryData> {

    @Override
    public INBT writeNBT(Capability<IProjectileParryData> capability, IProjectileParryData instance, Direction side) {
        CompoundNBT tag = new CompoundNBT();
        tag.func_74768_a("ParryCount", instance.getParryCount());
        tag.func_74780_a("DamageMultiplier", instance.getDamageMultiplier());
        tag.func_74780_a("SpeedMultiplier", instance.getSpeedMultiplier());
        return tag;
    }

    @Override
    public void readNBT(Capability<IProjectileParryData> capability, IProjectileParryData instance, Direction side,
                        INBT nbt) {
        // A non-compound tag is ignored, leaving the current values in place.
        if (!(nbt instanceof CompoundNBT)) {
            return;
        }
        CompoundNBT tag = (CompoundNBT) nbt;
        instance.setParryCount(tag.func_74762_e("ParryCount"));
        // Values pass through the setters, so a stored negative multiplier loads as 0.0 and a
        // negative count as 0.
        instance.setDamageMultiplier(tag.func_74769_h("DamageMultiplier"));
        instance.setSpeedMultiplier(tag.func_74769_h("SpeedMultiplier"));
    }
}

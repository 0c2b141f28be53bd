/*
 * Converts IParryData to and from a compound tag with one integer per field: the style id and the
 * four tick counters. The hurt-animation flag is not stored, so a load leaves it unchanged.
 */
package com.teldebex.parrystyles.capability;

import com.teldebex.parrystyles.parry.ParryStyle;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;

public class ParryStorage implements Capability.IStorage<IParryData> {

    @Override
    public INBT writeNBT(Capability<IParryData> capability, IParryData instance, Direction side) {
        CompoundNBT tag = new CompoundNBT();
        // The style is saved by its numeric id and rebuilt with ParryStyle.fromId on read.
        tag.func_74768_a("Style", instance.getStyle().getId());
        tag.func_74768_a("ParryWindowTicks", instance.getParryWindowTicks());
        tag.func_74768_a("ImmunityTicks", instance.getImmunityTicks());
        tag.func_74768_a("CooldownTicks", instance.getCooldownTicks());
        tag.func_74768_a("SuccessfulParryTicks", instance.getSuccessfulParryTicks());
        return tag;
    }

    @Override
    public void readNBT(Capability<IParryData> capability, IParryData instance, Direction side, INBT nbt) {
        // Anything other than a compound tag is ignored, and the instance keeps its current
        // values.
        if (!(nbt instanceof CompoundNBT)) {
            return;
        }
        CompoundNBT tag = (CompoundNBT) nbt;
        instance.setStyle(ParryStyle.fromId(tag.func_74762_e("Style")));
        // Each value passes through the clamping setters, so a negative saved count loads as 0.
        instance.setParryWindowTicks(tag.func_74762_e("ParryWindowTicks"));
        instance.setImmunityTicks(tag.func_74762_e("ImmunityTicks"));
        instance.setCooldownTicks(tag.func_74762_e("CooldownTicks"));
        instance.setSuccessfulParryTicks(tag.func_74762_e("SuccessfulParryTicks"));
    }
}

/*
 * Saves the window flag, window ticks and cooldown ticks under three keys of a compound tag and
 * rebuilds an IParryState from those keys.
 */
package com.teldebex.parrystyles.parry.state;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;

/**
 * NBT storage for {@link IParryState}.
 */
public class ParryStateStorage implements Capability.IStorage<IParryState> {
    @Override
    public INBT writeNBT(Capability<IParryState> capability, IParryState instance, Direction side) {
        CompoundNBT tag = new CompoundNBT();
        tag.func_74757_a("ParryWindow", instance.isWindowActive());
        tag.func_74768_a("ParryTicks", instance.getWindowTicks());
        tag.func_74768_a("CooldownTicks", instance.getCooldownTicks());
        return tag;
    }

    @Override
    public void readNBT(Capability<IParryState> capability, IParryState instance, Direction side, INBT nbt) {
        // Anything other than a compound tag is ignored, and the instance keeps its current state.
        if (!(nbt instanceof CompoundNBT)) {
            return;
        }

        CompoundNBT tag = (CompoundNBT) nbt;
        // Resetting first means that keys absent from the tag leave a closed window and no
        // cooldown.
        instance.reset();

        if (tag.func_74767_n("ParryWindow")) {
            // A saved flag with 0 ticks stays closed, because activateWindow ignores non-positive
            // lengths.
            instance.activateWindow(tag.func_74762_e("ParryTicks"));
        }

        instance.startCooldown(tag.func_74762_e("CooldownTicks"));
    }
}

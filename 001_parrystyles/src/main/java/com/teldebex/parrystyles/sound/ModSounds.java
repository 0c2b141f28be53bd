/*
 * Creates the two parry sound events in the parrystyles namespace when the class loads, and adds
 * them to the sound registry when the mod bus fires the SoundEvent registration event.
 */
package com.teldebex.parrystyles.sound;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Custom parry sounds.
 */
@Mod.EventBusSubscriber(modid = "parrystyles", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModSounds {
    public static final SoundEvent STREET_FIGHTER_PARRY = create("streetfighter_parry");
    public static final SoundEvent ULTRAKILL_PARRY = create("ultrakill_parry");

    private ModSounds() {
    }

    private static SoundEvent create(String name) {
        ResourceLocation id = new ResourceLocation("parrystyles", name);
        // The registry name is set to the same id because registerAll needs each entry to carry
        // one.
        return new SoundEvent(id).setRegistryName(id);
    }

    @SubscribeEvent
    public static void registerSounds(RegistryEvent.Register<SoundEvent> event) {
        event.getRegistry().registerAll(
            STREET_FIGHTER_PARRY,
            ULTRAKILL_PARRY
        );
    }
}

// Stand-in for Minecraft's BuiltInRegistries, written for this project's host.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;

public final class BuiltInRegistries {
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>("sound_event");
    public static final Registry<EntityType<?>> ENTITY_TYPE = EntityType.REGISTRY;

    private BuiltInRegistries() {
    }
}

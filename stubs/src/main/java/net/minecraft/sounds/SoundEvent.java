// Stand-in for Minecraft's SoundEvent, written for this project's host.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location, float range) {
    public static SoundEvent createFixedRangeEvent(Identifier id, float range) {
        return new SoundEvent(id, range);
    }

}

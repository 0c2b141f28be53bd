/*
 * Maps four sound kinds to registered sounds and decodes an integer id by ordinal.
 */
package com.teldebex.parrystyles.sound;

import net.minecraft.class_3414;

public enum ParrySoundType {
    STREET_FIGHTER,
    ULTRAKILL,
    DMC_PARRY,
    DMC_SELECT;

    public class_3414 getSound() {
        return switch (this) {
            case STREET_FIGHTER -> ModSounds.STREET_FIGHTER_PARRY;
            case ULTRAKILL -> ModSounds.ULTRAKILL_PARRY;
            case DMC_PARRY -> ModSounds.DMC_PARRY;
            case DMC_SELECT -> ModSounds.DMC_SELECT;
        };
    }

    public static ParrySoundType byId(int id) {
        ParrySoundType[] values = values();
        // Ids are ordinals, so reordering the constants changes decoding. Out of range ids such as
        // -1 or 4 fall back to STREET_FIGHTER.
        return id >= 0 && id < values.length ? values[id] : STREET_FIGHTER;
    }
}

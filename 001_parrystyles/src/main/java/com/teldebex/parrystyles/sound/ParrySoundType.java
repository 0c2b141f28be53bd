/*
 * Lists the mod's parry sounds and maps each one to its SoundEvent in ModSounds. byId turns a
 * number back into a constant by declaration order.
 */
package com.teldebex.parrystyles.sound;

import net.minecraft.sounds.SoundEvent;

public enum ParrySoundType {
    STREET_FIGHTER,
    ULTRAKILL,
    DMC_PARRY,
    DMC_SELECT,
    JOKE_SUCCESS_INSTAKILL,
    JOKE_FAIL_INSTAKILL,
    JOKE_FAIL_PARRY;

    public SoundEvent getSound() {
        return switch (this) {
            case STREET_FIGHTER -> ModSounds.STREET_FIGHTER_PARRY;
            case ULTRAKILL -> ModSounds.ULTRAKILL_PARRY;
            case DMC_PARRY -> ModSounds.DMC_PARRY;
            case DMC_SELECT -> ModSounds.DMC_SELECT;
            case JOKE_SUCCESS_INSTAKILL -> ModSounds.JOKE_SUCCESS_INSTAKILL_PARRY;
            case JOKE_FAIL_INSTAKILL -> ModSounds.JOKE_FAIL_INSTAKILL_PARRY;
            case JOKE_FAIL_PARRY -> ModSounds.JOKE_FAIL_PARRY;
        };
    }

    public static ParrySoundType byId(int id) {
        ParrySoundType[] values = values();
        // Ids out of range, such as -1 or 7, give STREET_FIGHTER instead of throwing. Adding or
        // reordering constants changes which sound each id selects.
        return (id >= 0 && id < values.length) ? values[id] : STREET_FIGHTER;
    }
}

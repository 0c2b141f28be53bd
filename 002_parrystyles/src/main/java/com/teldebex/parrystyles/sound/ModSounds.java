/*
 * Registers the mod's sound events into the built-in sound registry as the static field
 * initializers run. Each event uses the parrystyles namespace and a fixed range of 15. The empty
 * init lets a caller force class loading, which triggers every registration in declaration order.
 */
package com.teldebex.parrystyles.sound;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.core.registries.BuiltInRegistries;

public final class ModSounds {

    private ModSounds() {}

    private static final float SOUND_RANGE = 15.0f;

    public static final SoundEvent STREET_FIGHTER_PARRY = register("streetfighter_parry");
    public static final SoundEvent ULTRAKILL_PARRY = register("ultrakill_parry");
    public static final SoundEvent DMC_PARRY = register("dmc_parry");
    public static final SoundEvent DMC_SELECT = register("dmc_select");
    public static final SoundEvent ULTRAKILL_MEME = register("ultrakill_meme");
    public static final SoundEvent JOKE_SUCCESS_INSTAKILL_PARRY = register("joke_success_instakill_parry");
    public static final SoundEvent JOKE_FAIL_INSTAKILL_PARRY = register("joke_fail_instakill_parry");
    public static final SoundEvent JOKE_FAIL_PARRY = register("joke_fail_parry");

    /**
     * Builds the id, creates the fixed range event, registers it, and returns the same instance
     * that the field stores.
     */
    private static SoundEvent register(String name) {
        Identifier id = Identifier.fromNamespaceAndPath("parrystyles", name);
        SoundEvent event = SoundEvent.createFixedRangeEvent(id, SOUND_RANGE);
        Registry.register(BuiltInRegistries.SOUND_EVENT, id, event);
        return event;
    }

    public static void init() {}
}

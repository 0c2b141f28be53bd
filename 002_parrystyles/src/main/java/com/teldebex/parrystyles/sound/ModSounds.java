package com.teldebex.parrystyles.sound;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class ModSounds {

    private ModSounds() {}

    private static final float SOUND_RANGE = 15.0f;

    /**
     * Each sound is registered in the "parrystyles" namespace with a fixed range of 15 when this
     * class is first loaded.
     */
    public static final class_3414 STREET_FIGHTER_PARRY = register("streetfighter_parry");
    public static final class_3414 ULTRAKILL_PARRY = register("ultrakill_parry");
    public static final class_3414 DMC_PARRY = register("dmc_parry");
    public static final class_3414 DMC_SELECT = register("dmc_select");

    private static class_3414 register(String name) {
        class_2960 id = class_2960.method_60655("parrystyles", name);
        class_3414 event = class_3414.method_47909(id, SOUND_RANGE);
        class_2378.method_10230(class_7923.field_41172, id, event);
        return event;
    }

    /**
     * Empty on purpose: calling it loads the class, which runs the registrations in the static
     * fields exactly once.
     */
    public static void init() {}
}

/*
 * Defines the single parry key binding, defaulting to left shift and filed under the parrystyles
 * general category. register must run before KeyInputHandler's tick callback can send anything,
 * since PARRY_KEY stays null until then.
 */
package com.teldebex.parrystyles.client.input;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public final class KeyBindings {

    private KeyBindings() {}

    private static final class_304.class_11900 CATEGORY =
            class_304.class_11900.method_74698(class_2960.method_60655("parrystyles", "general"));

    /**
     * Stays null until register runs, so every reader has to check it first.
     */
    public static class_304 PARRY_KEY;

    public static void register() {

        PARRY_KEY = KeyBindingHelper.registerKeyBinding(
                new class_304(
                        "key.parrystyles.parry",
                        class_3675.class_307.field_1668,
                        GLFW.GLFW_KEY_LEFT_SHIFT,
                        CATEGORY
                )
        );
    }
}

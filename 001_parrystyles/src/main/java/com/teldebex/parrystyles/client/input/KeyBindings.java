/*
 * Registers the mod's one parry key mapping with Fabric, defaulting to left shift and grouped
 * under its own "parrystyles:general" category. Call register() before reading PARRY_KEY, because
 * the field stays null until then.
 */
package com.teldebex.parrystyles.client.input;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

public final class KeyBindings {
    private KeyBindings() {}

    private static final KeyMapping.Category CATEGORY =
            KeyMapping.Category.register(Identifier.fromNamespaceAndPath("parrystyles", "general"));

    public static KeyMapping PARRY_KEY;

    public static void register() {
        // Left shift is looked up by its input name, so the mapping takes both its key type and
        // its key code from one lookup.
        InputConstants.Key defaultKey = InputConstants.getKey("key.keyboard.left.shift");
        PARRY_KEY = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.parrystyles.parry",
                defaultKey.getType(),
                defaultKey.getValue(),
                CATEGORY
        ));
    }
}

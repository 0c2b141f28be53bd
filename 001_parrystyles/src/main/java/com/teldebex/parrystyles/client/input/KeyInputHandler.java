/*
 * Registers the parry key binding and turns a held key into single requests. tick compares the
 * key's state with its previous call and sends one C2SOpenParryPacket to the server on each new
 * press. register has to run before the binding is used, and tick needs calling every client tick
 * for press detection to work.
 */
package com.teldebex.parrystyles.client.input;

import com.teldebex.parrystyles.network.NetworkHandler;
import com.teldebex.parrystyles.network.packet.c2s.C2SOpenParryPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import org.lwjgl.glfw.GLFW;

/**
 * Handles client key presses and sends requests to the server.
 */
public final class KeyInputHandler {
    private static final String CATEGORY = "key.categories.parrystyles";
    public static final KeyBinding PARRY_KEY = new KeyBinding("key.parrystyles.parry", GLFW.GLFW_KEY_LEFT_SHIFT, CATEGORY);
    private static boolean lastState = false;

    private KeyInputHandler() {
    }

    public static void register() {
        ClientRegistry.registerKeyBinding(PARRY_KEY);
    }

    public static void tick() {
        Minecraft mc = Minecraft.func_71410_x();
        // Returning before lastState is updated means a key held while no player exists fires once
        // a player appears.
        if (mc.field_71439_g == null) {
            return;
        }

        boolean pressed = PARRY_KEY.func_151470_d();
        if (pressed && !lastState) {
            NetworkHandler.CHANNEL.sendToServer(new C2SOpenParryPacket());
        }
        lastState = pressed;
    }
}

// Stand-in for Mojang's InputConstants: key names to GLFW key codes, written for this project's host.
package com.mojang.blaze3d.platform;

import java.util.Map;

public final class InputConstants {
    private static final Map<String, Integer> KEYS = Map.of(
            "key.keyboard.left.shift", 340,
            "key.keyboard.left.control", 341,
            "key.keyboard.space", 32,
            "key.keyboard.r", 82);

    private InputConstants() {
    }

    public static Key getKey(String name) {
        if (name.startsWith("key.mouse.")) {
            // Any mouse name other than left gives button 1 here, whereas Minecraft gives the
            // middle button 2.
            return new Key(Type.MOUSE, "key.mouse.left".equals(name) ? 0 : 1);
        }
        Integer code = KEYS.get(name);
        if (code == null) {
            throw new IllegalArgumentException("Unknown key name: " + name);
        }
        return new Key(Type.KEYSYM, code);
    }

    public enum Type {
        KEYSYM, SCANCODE, MOUSE
    }

    public record Key(Type type, int value) {
        public Type getType() {
            return type;
        }

        public int getValue() {
            return value;
        }
    }
}

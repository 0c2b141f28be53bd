// Stand-in for Minecraft's KeyMapping: a named key with a click count that presses add and
// consumeClick takes away, grouped in categories. Written for this project's host.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.resources.Identifier;

import java.util.LinkedHashMap;
import java.util.Map;

public class KeyMapping {
    private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();

    private final String name;
    private final InputConstants.Key key;
    private final Category category;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, Category category) {
        this.name = name;
        this.key = new InputConstants.Key(type, keyCode);
        this.category = category;
    }

    public static void register(KeyMapping mapping) {
        if (ALL.putIfAbsent(mapping.name, mapping) != null) {
            throw new IllegalArgumentException("Key mapping " + mapping.name + " is already registered");
        }
    }

    public static KeyMapping get(String name) {
        return ALL.get(name);
    }

    public static Map<String, KeyMapping> all() {
        return ALL;
    }

    public String getName() {
        return name;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    /** One press of the key, as the keyboard handler reports it. */
    public void click() {
        clickCount++;
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}

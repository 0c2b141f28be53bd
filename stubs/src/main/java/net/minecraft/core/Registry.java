// Stand-in for Minecraft's Registry: ids to values, written for this project's host.
package net.minecraft.core;

import net.minecraft.resources.Identifier;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Never freezes, unlike Minecraft's built-in registries, which reject registration once frozen.
 */
public class Registry<T> {
    private final String name;
    private final Map<Identifier, T> entries = new LinkedHashMap<>();

    public Registry(String name) {
        this.name = name;
    }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        if (registry.entries.containsKey(id)) {
            throw new IllegalStateException("Duplicate " + registry.name + " registration: " + id);
        }
        registry.entries.put(id, value);
        return value;
    }

    public T getValue(Identifier id) {
        return entries.get(id);
    }

    public boolean containsKey(Identifier id) {
        return entries.containsKey(id);
    }

    public Map<Identifier, T> entries() {
        return entries;
    }
}

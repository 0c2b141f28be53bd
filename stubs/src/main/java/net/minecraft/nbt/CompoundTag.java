// Stand-in for Minecraft's CompoundTag: a named map of values (strings, booleans, numbers, lists of
// doubles and nested tags), written for this project's host.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public Optional<String> getString(String key) {
        return values.get(key) instanceof String s ? Optional.of(s) : Optional.empty();
    }

    public Optional<Boolean> getBoolean(String key) {
        return values.get(key) instanceof Boolean b ? Optional.of(b) : Optional.empty();
    }

    /**
     * Minecraft stores booleans as byte tags, so its getFloat and getDouble read them as 1 or 0;
     * here they give empty.
     */
    public Optional<Float> getFloat(String key) {
        return values.get(key) instanceof Number n ? Optional.of(n.floatValue()) : Optional.empty();
    }

    public Optional<Double> getDouble(String key) {
        return values.get(key) instanceof Number n ? Optional.of(n.doubleValue()) : Optional.empty();
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof CompoundTag t ? t.copy() : value));
        return copy;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}

// The Mixin global property store of the stand-in Fabric Loader, written for this project's host (stubs/).
package net.fabricmc.loader.impl;

import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IPropertyKey;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A plain map that sponge-mixin uses for its shared settings (subsystem version, platform manager...). */
public class HostGlobalProperties implements IGlobalPropertyService {
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    private static final class Key implements IPropertyKey {
        private final String name;

        Key(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    @Override
    public IPropertyKey resolveKey(String name) {
        return new Key(name);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key) {
        return (T) values.get(key.toString());
    }

    @Override
    public void setProperty(IPropertyKey key, Object value) {
        // A null value deletes the entry instead of storing it, because ConcurrentHashMap rejects
        // null values; reads then give null or the default that was passed.
        if (value == null) {
            values.remove(key.toString());
        } else {
            values.put(key.toString(), value);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key, T defaultValue) {
        Object value = values.get(key.toString());
        return value != null ? (T) value : defaultValue;
    }

    @Override
    public String getPropertyString(IPropertyKey key, String defaultValue) {
        Object value = values.get(key.toString());
        return value != null ? value.toString() : defaultValue;
    }
}

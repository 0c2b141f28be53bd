// Stand-in for Minecraft's ValueOutput (where an entity saves itself), written for this project's host.
package net.minecraft.world.level.storage;

public interface ValueOutput {
    void putDouble(String key, double value);

    void putFloat(String key, float value);

    void putString(String key, String value);

    void putBoolean(String key, boolean value);
}

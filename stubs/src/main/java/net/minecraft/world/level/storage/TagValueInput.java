// Stand-in for Minecraft's TagValueInput: reads from a CompoundTag, written for this project's host.
package net.minecraft.world.level.storage;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

import java.util.Optional;

public final class TagValueInput implements ValueInput {
    private final CompoundTag tag;

    private TagValueInput(CompoundTag tag) {
        this.tag = tag;
    }

    /**
     * The reporter and lookup are ignored in this stub, while the game's version keeps them to
     * report problems and decode registry data.
     */
    public static ValueInput create(ProblemReporter reporter, HolderLookup.Provider lookup, CompoundTag tag) {
        return new TagValueInput(tag);
    }

    @Override
    public double getDoubleOr(String key, double fallback) {
        return tag.getDouble(key).orElse(fallback);
    }

    @Override
    public float getFloatOr(String key, float fallback) {
        return tag.getFloat(key).orElse(fallback);
    }

    @Override
    public boolean getBooleanOr(String key, boolean fallback) {
        return tag.getBoolean(key).orElse(fallback);
    }

    @Override
    public Optional<String> getString(String key) {
        return tag.getString(key);
    }
}

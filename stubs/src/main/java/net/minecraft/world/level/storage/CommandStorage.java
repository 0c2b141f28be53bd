// Stand-in for Minecraft's CommandStorage: named tags kept by the server (and across joins),
// written for this project's host.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;

import java.util.HashMap;
import java.util.Map;

public class CommandStorage {
    private final Map<Identifier, CompoundTag> storage = new HashMap<>();

    /** A copy of the stored tag, or an empty tag when nothing is stored under the id. */
    public CompoundTag get(Identifier id) {
        CompoundTag tag = storage.get(id);
        return tag == null ? new CompoundTag() : tag.copy();
    }

    public void set(Identifier id, CompoundTag tag) {
        storage.put(id, tag.copy());
    }
}

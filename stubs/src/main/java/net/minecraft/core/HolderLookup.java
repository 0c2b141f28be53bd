// Stand-in for Minecraft's HolderLookup, written for this project's host.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}

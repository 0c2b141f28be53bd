// Stand-in for Minecraft's RegistryAccess (the registries a level can see), written for this
// project's host.
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess EMPTY = new RegistryAccess() { };
}

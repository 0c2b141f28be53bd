// Stand-in for Minecraft's RegistryFriendlyByteBuf (a buffer that can also see the registries),
// written for this project's host.
package net.minecraft.network;

import net.minecraft.core.RegistryAccess;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    private final RegistryAccess registryAccess;

    public RegistryFriendlyByteBuf(RegistryAccess registryAccess) {
        this.registryAccess = registryAccess;
    }

    public RegistryFriendlyByteBuf(byte[] bytes, RegistryAccess registryAccess) {
        super(bytes);
        this.registryAccess = registryAccess;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }
}

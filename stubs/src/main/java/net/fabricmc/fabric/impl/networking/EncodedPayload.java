// Host plumbing for the stand-in Fabric networking: a payload's type id and its encoded bytes, as
// they cross between server and client.
package net.fabricmc.fabric.impl.networking;

import net.minecraft.resources.Identifier;

public record EncodedPayload(Identifier id, byte[] bytes) {
}

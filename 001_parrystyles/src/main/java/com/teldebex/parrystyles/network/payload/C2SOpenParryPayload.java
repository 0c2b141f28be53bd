/*
 * Declares an empty payload identified as parrystyles:open_parry. It has no fields, so only its
 * arrival carries meaning.
 */
package com.teldebex.parrystyles.network.payload;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record C2SOpenParryPayload() implements CustomPacketPayload {
    public static final Type<C2SOpenParryPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("parrystyles", "open_parry"));
    /**
     * StreamCodec.unit writes no bytes and always decodes to this one shared instance, which works
     * because the record holds no state.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, C2SOpenParryPayload> CODEC =
            StreamCodec.unit(new C2SOpenParryPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

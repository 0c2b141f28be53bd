// Stand-in for Minecraft's ByteBufCodecs, written for this project's host. The buffer type is the
// stand-in FriendlyByteBuf (the game's netty ByteBuf is not needed by the mod).
package net.minecraft.network.codec;

import net.minecraft.network.FriendlyByteBuf;

import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

public final class ByteBufCodecs {
    public static final StreamCodec<FriendlyByteBuf, Boolean> BOOL =
            StreamCodec.of(FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean);
    public static final StreamCodec<FriendlyByteBuf, Integer> INT =
            StreamCodec.of(FriendlyByteBuf::writeInt, FriendlyByteBuf::readInt);
    public static final StreamCodec<FriendlyByteBuf, Integer> VAR_INT =
            StreamCodec.of(FriendlyByteBuf::writeVarInt, FriendlyByteBuf::readVarInt);

    private ByteBufCodecs() {
    }

    public static <T> StreamCodec<FriendlyByteBuf, T> idMapper(IntFunction<T> byId, ToIntFunction<T> toId) {
        return StreamCodec.of((buffer, value) -> buffer.writeVarInt(toId.applyAsInt(value)),
                buffer -> byId.apply(buffer.readVarInt()));
    }
}

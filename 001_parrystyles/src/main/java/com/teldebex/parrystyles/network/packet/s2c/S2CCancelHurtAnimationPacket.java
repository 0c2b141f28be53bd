/*
 * Carries no payload: each one received on the client adds one to the shared counter
 * ClientParryState.cancelNextHurtAnimations on the main thread, so several packets add up to
 * several pending cancellations.
 */
package com.teldebex.parrystyles.network.packet.s2c;

import com.teldebex.parrystyles.client.ClientParryState;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class S2CCancelHurtAnimationPacket {

    public S2CCancelHurtAnimationPacket() {}

    /**
     * Writes nothing, so decode reads nothing and just builds a fresh instance.
     */
    public static void encode(S2CCancelHurtAnimationPacket msg, PacketBuffer buf) {}

    public static S2CCancelHurtAnimationPacket decode(PacketBuffer buf) {
        return new S2CCancelHurtAnimationPacket();
    }

    public static void handle(S2CCancelHurtAnimationPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> ClientParryState.cancelNextHurtAnimations++);
        context.setPacketHandled(true);
    }
}

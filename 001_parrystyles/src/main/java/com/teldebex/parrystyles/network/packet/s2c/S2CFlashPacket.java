/*
 * Sends one boolean from server to client that picks the colour of a parry flash: true triggers
 * FlashType.RED on ParryFlashOverlay, false triggers FlashType.WHITE.
 */
package com.teldebex.parrystyles.network.packet.s2c;

import com.teldebex.parrystyles.client.overlay.FlashType;
import com.teldebex.parrystyles.client.overlay.ParryFlashOverlay;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class S2CFlashPacket {

    private final boolean red;

    public S2CFlashPacket(boolean red) {
        this.red = red;
    }

    public static void encode(S2CFlashPacket msg, PacketBuffer buf) {
        buf.writeBoolean(msg.red);
    }

    public static S2CFlashPacket decode(PacketBuffer buf) {
        return new S2CFlashPacket(buf.readBoolean());
    }

    public static void handle(S2CFlashPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // Queued with enqueueWork so the overlay is changed on the client main thread, not on the
        // network thread.
        context.enqueueWork(() -> ParryFlashOverlay.triggerFlash(msg.red ? FlashType.RED : FlashType.WHITE));
        context.setPacketHandled(true);
    }
}

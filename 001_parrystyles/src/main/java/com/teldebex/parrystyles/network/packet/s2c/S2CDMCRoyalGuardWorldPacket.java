/*
 * Carries a START, EXPLODE or CANCEL command for one player's world effect from server to client
 * and applies it to DMCRoyalGuardWorldEffect on the client's main thread.
 */
package com.teldebex.parrystyles.network.packet.s2c;

import com.teldebex.parrystyles.client.render.DMCRoyalGuardWorldEffect;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class S2CDMCRoyalGuardWorldPacket
{
    private final UUID playerId;
    private final Action action;
    /**
     * Always written and read, even for EXPLODE and CANCEL, which ignore it.
     */
    private final int duration; // Only used for START action

    public S2CDMCRoyalGuardWorldPacket(UUID playerId, Action action, int duration)
    {
        this.playerId = playerId;
        this.action = action;
        this.duration = duration;
    }

    public enum Action {
        START,
        EXPLODE,
        CANCEL;
    }

    public static void encode(S2CDMCRoyalGuardWorldPacket packet, PacketBuffer buf)
    {
        buf.func_179252_a(packet.playerId);
        buf.func_179249_a(packet.action);
        buf.writeInt(packet.duration);
    }

    public static S2CDMCRoyalGuardWorldPacket decode(PacketBuffer buf)
    {
        // Reads in exactly the order encode writes: UUID, action, then duration; changing only one
        // side breaks decoding.
        return new S2CDMCRoyalGuardWorldPacket(
            buf.func_179253_g(),
            buf.func_179257_a(Action.class),
            buf.readInt()
        );
    }

    public static void handle(S2CDMCRoyalGuardWorldPacket packet, Supplier<NetworkEvent.Context> ctx)
    {
        NetworkEvent.Context context = ctx.get();
        // enqueueWork moves the change onto the main game thread instead of applying it on the
        // network thread.
        context.enqueueWork(() ->
        {
            if (packet == null || packet.playerId == null || packet.action == null) return;

            switch (packet.action) {
                case START:
                    DMCRoyalGuardWorldEffect.start(packet.playerId, packet.duration);
                    break;
                case EXPLODE:
                    DMCRoyalGuardWorldEffect.explode(packet.playerId);
                    break;
                case CANCEL:
                    DMCRoyalGuardWorldEffect.cancel(packet.playerId);
                    break;
            }
        });
        // Marked handled at once, outside the queued task.
        context.setPacketHandled(true);
    }
}

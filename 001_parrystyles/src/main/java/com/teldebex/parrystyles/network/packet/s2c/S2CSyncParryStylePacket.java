/*
 * Pushes the server's parry style choice to the client as its integer id and stores it in the
 * client player's PARRY_DATA capability. Only the id crosses the wire, and ParryStyle.fromId turns
 * it back into an enum on the client.
 */
package com.teldebex.parrystyles.network.packet.s2c;

import com.teldebex.parrystyles.capability.IParryData;
import com.teldebex.parrystyles.capability.ParryCapability;
import com.teldebex.parrystyles.parry.ParryStyle;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class S2CSyncParryStylePacket {

    private final int styleId;

    public S2CSyncParryStylePacket(ParryStyle style) {
        this.styleId = style.getId();
    }

    /**
     * Private so outside code builds the packet from a ParryStyle; decode uses this path with the
     * raw int.
     */
    private S2CSyncParryStylePacket(int styleId) {
        this.styleId = styleId;
    }

    public static void encode(S2CSyncParryStylePacket msg,
                              PacketBuffer buffer) {

        buffer.writeInt(msg.styleId);
    }

    public static S2CSyncParryStylePacket decode(PacketBuffer buffer) {

        return new S2CSyncParryStylePacket(
                buffer.readInt()
        );
    }

    public static void handle(S2CSyncParryStylePacket msg,
                              Supplier<NetworkEvent.Context> ctx) {

        NetworkEvent.Context context =
                ctx.get();

        context.enqueueWork(() -> {

            Minecraft mc =
                    Minecraft.func_71410_x();

            ClientPlayerEntity player =
                    mc.field_71439_g;

            // With no client player yet, the update is discarded rather than retried.
            if (player == null) {
                return;
            }

            // If the capability is absent nothing changes. An unknown id such as 7 resolves to
            // STREET_FIGHTER through fromId's fallback.
            player.getCapability(
                    ParryCapability.PARRY_DATA
            ).ifPresent((IParryData data) ->

                    data.setStyle(
                            ParryStyle.fromId(
                                    msg.styleId
                            )
                    )
            );

        });

        context.setPacketHandled(true);
    }
}

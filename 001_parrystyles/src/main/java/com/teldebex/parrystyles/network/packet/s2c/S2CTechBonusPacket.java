/*
 * Asks the client to show a combat popup, either for the local player or for the entity with the
 * given id. The buffer holds an int then a boolean, read back in that order, and the handler does
 * nothing when field_71439_g is null.
 */
package com.teldebex.parrystyles.network.packet.s2c;

import com.teldebex.parrystyles.client.feedback.ClientCombatPopup;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class S2CTechBonusPacket {

    private final int entityId;
    private final boolean localPopup;

    public S2CTechBonusPacket(
            int entityId,
            boolean localPopup) {

        this.entityId = entityId;
        this.localPopup = localPopup;
    }

    public static void encode(
            S2CTechBonusPacket msg,
            PacketBuffer buf) {

        // Int first, boolean second; decode mirrors this order.
        buf.writeInt(msg.entityId);
        buf.writeBoolean(msg.localPopup);
    }

    public static S2CTechBonusPacket decode(
            PacketBuffer buf) {

        return new S2CTechBonusPacket(
                buf.readInt(),
                buf.readBoolean()
        );
    }

    public static void handle(
            S2CTechBonusPacket msg,
            Supplier<NetworkEvent.Context> ctx) {

        NetworkEvent.Context context =
                ctx.get();

        context.enqueueWork(() -> {

            Minecraft mc =
                    Minecraft.func_71410_x();

            if (mc.field_71439_g == null) {
                return;
            }

            // When localPopup is true, entityId is ignored and showLocal is called; when it is
            // false, the id is passed to showRemote.
            if (msg.localPopup) {

                ClientCombatPopup.showLocal();

            } else {

                ClientCombatPopup.showRemote(
                        msg.entityId
                );
            }

        });

        context.setPacketHandled(true);
    }
}

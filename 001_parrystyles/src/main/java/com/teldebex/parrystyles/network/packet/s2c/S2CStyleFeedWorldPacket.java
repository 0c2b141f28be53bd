/*
 * Serves the same purpose as the other style-feed packet but serialises the int id, the enum, then
 * the boolean. Its handler runs only once field_71439_g on the Minecraft instance is non-null.
 * With localPopup set it calls ClientStyleFeedPopup.showLocal; otherwise it calls showRemote with
 * the entity id.
 */
package com.teldebex.parrystyles.network.packet.s2c;

import com.teldebex.parrystyles.client.feedback.ClientStyleFeedPopup;
import com.teldebex.parrystyles.client.gui.stylefeed.StyleFeedType;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class S2CStyleFeedWorldPacket {

    private final int entityId;
    private final StyleFeedType type;
    private final boolean localPopup;

    public S2CStyleFeedWorldPacket(
            int entityId,
            StyleFeedType type,
            boolean localPopup) {

        this.entityId = entityId;
        this.type = type;
        this.localPopup = localPopup;
    }

    public static void encode(
            S2CStyleFeedWorldPacket msg,
            PacketBuffer buf) {

        buf.writeInt(msg.entityId);
        // Decode reads in this exact order (int, enum, boolean); changing the order on one side
        // alone misreads the stream.
        buf.func_179249_a(msg.type);
        buf.writeBoolean(msg.localPopup);
    }

    public static S2CStyleFeedWorldPacket decode(
            PacketBuffer buf) {

        return new S2CStyleFeedWorldPacket(
                buf.readInt(),
                buf.func_179257_a(
                        StyleFeedType.class
                ),
                buf.readBoolean()
        );
    }

    public static void handle(
            S2CStyleFeedWorldPacket msg,
            Supplier<NetworkEvent.Context> ctx) {

        NetworkEvent.Context context =
                ctx.get();

        context.enqueueWork(() -> {

            Minecraft mc =
                    Minecraft.func_71410_x();

            // The whole packet is dropped, not deferred, when field_71439_g is null, so a popup
            // sent at that moment is lost.
            if (mc.field_71439_g == null) {
                return;
            }

            if (msg.localPopup) {

                // entityId is ignored on the local branch.
                ClientStyleFeedPopup.showLocal(
                        msg.type
                );

            } else {

                ClientStyleFeedPopup.showRemote(
                        msg.entityId,
                        msg.type
                );
            }

        });

        context.setPacketHandled(true);
    }
}

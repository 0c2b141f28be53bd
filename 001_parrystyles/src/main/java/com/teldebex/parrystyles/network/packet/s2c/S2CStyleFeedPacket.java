/*
 * Tells the client to show a style-feed entry of a given StyleFeedType. The wire layout is an int
 * entity id, a boolean, then the enum. On receipt the boolean chooses between adding an entry to
 * StyleFeedManager's own feed and showing a popup for the entity with that id through
 * ClientStyleFeedPopup.
 */
package com.teldebex.parrystyles.network.packet.s2c;

import com.teldebex.parrystyles.client.feedback.ClientStyleFeedPopup;
import com.teldebex.parrystyles.client.gui.stylefeed.StyleFeedManager;
import com.teldebex.parrystyles.client.gui.stylefeed.StyleFeedType;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class S2CStyleFeedPacket {

    private final int entityId;
    private final boolean localPopup;
    private final StyleFeedType type;

    public S2CStyleFeedPacket(int entityId, boolean localPopup, StyleFeedType type) {
        this.entityId = entityId;
        this.localPopup = localPopup;
        this.type = type;
    }

    public static void encode(S2CStyleFeedPacket msg, PacketBuffer buf) {
        buf.writeInt(msg.entityId);
        buf.writeBoolean(msg.localPopup);
        // Field order here must match decode: int, boolean, enum. The sibling world packet uses a
        // different order, so the two layouts are not interchangeable.
        buf.func_179249_a(msg.type);
    }

    public static S2CStyleFeedPacket decode(PacketBuffer buf) {
        return new S2CStyleFeedPacket(
                buf.readInt(),
                buf.readBoolean(),
                buf.func_179257_a(StyleFeedType.class)
        );
    }

    public static void handle(S2CStyleFeedPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();

        context.enqueueWork(() -> {

            // entityId is not used on this branch.
            if (msg.localPopup) {

                StyleFeedManager.addEntry(msg.type);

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

// Stand-in for Minecraft's ClientPacketListener: the client's end of the single-player connection.
// It reads what the server sent (decoding each payload for the client's receivers) and passes the
// client's packets to the server. Written for this project's host.
package net.minecraft.client.multiplayer;

import net.fabricmc.fabric.impl.networking.EncodedPayload;
import net.fabricmc.fabric.impl.networking.NetworkingImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public class ClientPacketListener {
    private final Minecraft minecraft;
    private final ServerGamePacketListenerImpl serverSide;

    public ClientPacketListener(Minecraft minecraft, ServerGamePacketListenerImpl serverSide) {
        this.minecraft = minecraft;
        this.serverSide = serverSide;
    }

    public void handleIncoming() {
        EncodedPayload payload;
        while ((payload = serverSide.toClient().poll()) != null) {
            NetworkingImpl.receiveS2C(minecraft, payload);
        }
    }

    public void queueCustomPayload(EncodedPayload payload) {
        serverSide.queueCustomPayload(payload);
    }

    public void sendCommand(String command) {
        serverSide.queueChatCommand(command);
    }

    public void sendAttack(int entityId) {
        serverSide.queueAttack(entityId);
    }

    public void sendUseEntity(int entityId) {
        serverSide.queueUseEntity(entityId);
    }

    public void sendMove(double x, double y, double z, float yRot, float xRot) {
        serverSide.getPlayer().setPos(x, y, z);
        serverSide.getPlayer().setYRot(yRot);
        serverSide.getPlayer().setXRot(xRot);
    }
}

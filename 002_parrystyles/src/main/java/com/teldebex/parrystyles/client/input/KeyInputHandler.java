/*
 * At the end of each client tick, turns pending presses of the parry key into C2SOpenParryPayload
 * packets sent to the server.
 */
package com.teldebex.parrystyles.client.input;

import com.teldebex.parrystyles.network.payload.C2SOpenParryPayload;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;

public final class KeyInputHandler {

    private KeyInputHandler() {}

    public static void register() {

        ClientTickEvents.END_CLIENT_TICK.register(client -> {

            if (KeyBindings.PARRY_KEY == null) return;

            // consumeClick drains queued presses one per loop pass, so two presses within one tick
            // send two packets.
            while (KeyBindings.PARRY_KEY.consumeClick()) {

                Minecraft mc = Minecraft.getInstance();
                // With no player, the press is still consumed but nothing is sent.
                if (mc.player == null) continue;

                ClientPlayNetworking.send(
                        new C2SOpenParryPayload()
                );
            }
        });
    }
}

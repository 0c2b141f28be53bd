package com.teldebex.parrystyles.client.input;

import com.teldebex.parrystyles.network.payload.C2SOpenParryPayload;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

public final class KeyInputHandler {

    private KeyInputHandler() {}

    public static void register() {

        ClientTickEvents.END_CLIENT_TICK.register(client -> {

            if (KeyBindings.PARRY_KEY == null) return;

            // Each call consumes one queued press, so every press made since the last tick sends
            // its own payload.
            while (KeyBindings.PARRY_KEY.method_1436()) {

                class_310 mc = class_310.method_1551();
                // Presses made with no player are still consumed here, just not sent, so they are
                // not replayed later.
                if (mc.field_1724 == null) continue;

                ClientPlayNetworking.send(
                        new C2SOpenParryPayload()
                );
            }
        });
    }
}

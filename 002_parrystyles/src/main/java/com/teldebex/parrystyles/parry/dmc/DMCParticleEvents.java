/*
 * Registers an end-of-server-tick handler. For each player in the list from method_14571 whose
 * stored style is DMC, it redraws the parry circle while the player's IParryState reports an open
 * window, and stops the circle otherwise. Because ParryDataManager.get creates data on demand, the
 * loop also gives every listed player a default entry.
 */
package com.teldebex.parrystyles.parry.dmc;

import com.teldebex.parrystyles.parry.ParryStyle;
import com.teldebex.parrystyles.parry.data.IParryData;
import com.teldebex.parrystyles.parry.data.ParryDataManager;
import com.teldebex.parrystyles.parry.state.IParryState;
import com.teldebex.parrystyles.parry.state.ParryStateManager;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3222;

public final class DMCParticleEvents {

    private DMCParticleEvents() {
    }

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                IParryData data = ParryDataManager.get(player);

                if (data == null || data.getStyle() != ParryStyle.DMC) {
                    continue;
                }

                IParryState state = ParryStateManager.get(player);

                if (state == null) {
                    continue;
                }

                // tickParryCircle draws only for players already added by startParryCircle, so
                // this loop never starts a circle itself. Stopping an absent circle only removes
                // keys that are not there.
                if (state.isWindowActive()) {
                    DMCParticles.tickParryCircle(player);
                } else {
                    DMCParticles.stopParryCircle(player);
                }
            }
        });
    }
}

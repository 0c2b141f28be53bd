/*
 * Registers a handler for the end of each server tick. For every online player whose style is DMC,
 * it redraws the parry circle while the window is active and stops the circle otherwise. It is the
 * per-tick driver for DMCParticles: startParryCircle only marks a player, and this loop keeps the
 * circle following them and clears its stored data once the window closes. Each call to register
 * adds another handler, so the circle would be drawn once more per tick for each extra call.
 */
package com.teldebex.parrystyles.parry.dmc;

import com.teldebex.parrystyles.parry.ParryStyle;
import com.teldebex.parrystyles.parry.data.IParryData;
import com.teldebex.parrystyles.parry.data.ParryDataManager;
import com.teldebex.parrystyles.parry.state.IParryState;
import com.teldebex.parrystyles.parry.state.ParryStateManager;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.level.ServerPlayer;

public final class DMCParticleEvents {

    private DMCParticleEvents() {
    }

    public static void register() {

        ServerTickEvents.END_SERVER_TICK.register(
                server -> {

                    for (ServerPlayer player :
                            server.getPlayerList().getPlayers()) {

                        IParryData data =
                                ParryDataManager.get(
                                        player
                                );

                        if (data == null) {
                            continue;
                        }

                        // get creates default data with STREET_FIGHTER for players who have none,
                        // so this check skips them rather than the null check.
                        if (data.getStyle() != ParryStyle.DMC) {
                            continue;
                        }

                        IParryState state =
                                ParryStateManager.get(
                                        player
                                );

                        if (state == null) {
                            continue;
                        }

                        if (state.isWindowActive()) {

                            DMCParticles.tickParryCircle(
                                    player
                            );

                        } else {

                            // Runs every tick for every DMC player whose window is idle; removing
                            // keys that are absent changes nothing.
                            DMCParticles.stopParryCircle(
                                    player
                            );
                        }
                    }
                }
        );
    }
}

/*
 * Drives the parry system once per server tick. At the end of each tick it advances the hitstop,
 * parried-projectile, DMC stun, DMC boss and combat popup managers, then ticks ParryManager for
 * each online player. The global managers run before the per-player pass, so the player ticks see
 * their state already advanced this tick.
 */
package com.teldebex.parrystyles.event.player;

import com.teldebex.parrystyles.parry.ParryManager;
import com.teldebex.parrystyles.parry.dmc.DMCBossParryHelper;
import com.teldebex.parrystyles.parry.dmc.DMCStunHelper;
import com.teldebex.parrystyles.parry.feedback.WorldCombatPopupManager;
import com.teldebex.parrystyles.parry.function.HitstopManager;
import com.teldebex.parrystyles.parry.helper.ParriedProjectileRegistry;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.level.ServerPlayer;

public final class PlayerTickEvents {
    private PlayerTickEvents() {
    }

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            HitstopManager.tick(server);
            ParriedProjectileRegistry.tick();
            DMCStunHelper.tick();
            DMCBossParryHelper.tick();
            WorldCombatPopupManager.tick();

            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                ParryManager.tick(player);
            }
        });
    }
}

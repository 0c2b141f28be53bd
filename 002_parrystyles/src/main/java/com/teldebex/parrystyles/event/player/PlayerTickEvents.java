package com.teldebex.parrystyles.event.player;

import com.teldebex.parrystyles.parry.ParryManager;
import com.teldebex.parrystyles.parry.dmc.DMCBossParryHelper;
import com.teldebex.parrystyles.parry.dmc.DMCStunHelper;
import com.teldebex.parrystyles.parry.feedback.WorldCombatPopupManager;
import com.teldebex.parrystyles.parry.function.HitstopManager;
import com.teldebex.parrystyles.parry.helper.ParriedProjectileRegistry;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3222;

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

            for (class_3222 player : server.method_3760().method_14571()) {
                ParryManager.tick(player);
            }
        });
    }
}

package com.teldebex.parrystyles.event.dmc;

import com.teldebex.parrystyles.parry.dmc.DMCBossParryHelper;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.class_1309;

public final class DMCBossEvents {
    private DMCBossEvents() {
    }

    public static void register() {
        ServerEntityEvents.ENTITY_UNLOAD.register((entity, world) -> {
            if (entity instanceof class_1309 living) {
                DMCBossParryHelper.clearBoss(living);
            }
        });
    }
}

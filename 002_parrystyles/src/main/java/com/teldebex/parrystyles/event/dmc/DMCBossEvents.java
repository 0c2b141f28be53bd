/*
 * Hooks Fabric's server entity unload event and passes every unloading LivingEntity to
 * DMCBossParryHelper.clearBoss; other entities are ignored. Each call to register adds another
 * listener.
 */
package com.teldebex.parrystyles.event.dmc;

import com.teldebex.parrystyles.parry.dmc.DMCBossParryHelper;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.world.entity.LivingEntity;

public final class DMCBossEvents {
    private DMCBossEvents() {
    }

    public static void register() {
        ServerEntityEvents.ENTITY_UNLOAD.register((entity, world) -> {
            if (entity instanceof LivingEntity living) {
                DMCBossParryHelper.clearBoss(living);
            }
        });
    }
}

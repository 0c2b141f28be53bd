/*
 * On every living entity's death, clears that entity's boss parry and boss debuff state through
 * the two helpers, whatever kind of entity died.
 */
package com.teldebex.parrystyles.event.combat;

import com.teldebex.parrystyles.parry.dmc.DMCBossDebuffHelper;
import com.teldebex.parrystyles.parry.dmc.DMCBossParryHelper;

import net.minecraft.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "parrystyles", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DMCBossEvents
{
    private DMCBossEvents()
    {
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event)
    {
        LivingEntity entity = event.getEntityLiving();
        // Both helpers are called unconditionally; any filtering by entity type is left to them.
        DMCBossParryHelper.resetBoss(entity);
        DMCBossDebuffHelper.clear(entity);
    }
}

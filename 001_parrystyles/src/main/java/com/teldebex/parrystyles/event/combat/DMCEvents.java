/*
 * At the end of each server tick, advances the stun, damage buff and vulnerability timers, then
 * walks every living entity in every world the server returns to apply or lift stun effects.
 * Stunned players lose sprint, movement input and horizontal velocity on each tick. Stunned mobs
 * have their AI switched off, target and path cleared and horizontal velocity zeroed. Such a mob
 * is recorded both in DISABLED_AI and in a saved tag, and on its first tick without a stun either
 * record switches its AI back on.
 */
package com.teldebex.parrystyles.event.combat;

import com.teldebex.parrystyles.parry.dmc.DMCDamageBuffHelper;
import com.teldebex.parrystyles.parry.dmc.DMCStunHelper;
import com.teldebex.parrystyles.parry.dmc.DMCVulnerabilityHelper;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.CreatureEntity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "parrystyles")
public final class DMCEvents
{
    // Mobs whose AI was switched off by a stun and must be switched back on afterwards
    private static final Set<UUID> DISABLED_AI = new HashSet<>();
    // Saved with the mob, so AI switched off before a restart is still switched back on after it
    private static final String TAG_DISABLED_AI = "ParryStyles_StunDisabledAI";

    private DMCEvents()
    {
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event)
    {
        // Forge fires this event in both START and END phases; without this check all of the work
        // would run twice per tick.
        if (event.phase != TickEvent.Phase.END) return;

        DMCStunHelper.tick();
        DMCDamageBuffHelper.tick();
        DMCVulnerabilityHelper.tick();
        // The helpers are ticked before this check, so they advance even when no server instance
        // is returned.
        if (ServerLifecycleHooks.getCurrentServer() == null) return;

        ServerLifecycleHooks.getCurrentServer().func_212370_w().forEach(world ->
        {
            world.getEntities().forEach(entity ->
            {
                // Inside these lambdas return only skips to the next entity.
                if (!(entity instanceof LivingEntity)) return;
                LivingEntity living = (LivingEntity) entity;
                boolean stunned = DMCStunHelper.isStunned(living);

                if (living instanceof PlayerEntity)
                {
                    PlayerEntity playerEntity = (PlayerEntity) living;
                    // Reapplied on every stunned tick. Horizontal motion is zeroed, only the current
                    // y velocity is kept, and the change is marked so it reaches the client.
                    if (stunned)
                    {
                        playerEntity.func_70031_b(false);
                        playerEntity.field_191988_bg = 0.0F;
                        playerEntity.field_70702_br = 0.0F;
                        playerEntity.func_213293_j(0, playerEntity.func_213322_ci().field_72448_b, 0);
                        playerEntity.field_70133_I = true;
                    }
                    return;
                }

                // Living entities that are neither players nor mobs are left alone.
                if (!(living instanceof MobEntity)) return;
                MobEntity mob = (MobEntity) living;
                if (stunned)
                {
                    mob.func_94061_f(true);
                    mob.func_213395_q(false);
                    mob.func_70624_b(null);
                    if (mob instanceof CreatureEntity) {
                        ((CreatureEntity) mob).func_70661_as().func_75499_g();
                    }
                    mob.func_213293_j(0, mob.func_213322_ci().field_72448_b, 0);
                    DISABLED_AI.add(mob.func_110124_au());
                    mob.getPersistentData().func_74757_a(TAG_DISABLED_AI, true);
                }
                else if (DISABLED_AI.remove(mob.func_110124_au()) || mob.getPersistentData().func_74767_n(TAG_DISABLED_AI))
                {
                    mob.func_94061_f(false);
                    mob.getPersistentData().func_74757_a(TAG_DISABLED_AI, false);
                }
            });
        });
    }
}

package com.teldebex.parrystyles.event.combat;

import com.teldebex.parrystyles.parry.IParryStyle;
import com.teldebex.parrystyles.parry.ParryManager;
import com.teldebex.parrystyles.parry.ParryStyle;
import com.teldebex.parrystyles.parry.ParryValidation;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Cancels damage sources when a parry should intercept them.
 */
@Mod.EventBusSubscriber(modid = "parrystyles", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DamageEvents {

    private DamageEvents() {
    }

    @SubscribeEvent
    public static void onLivingAttack(final LivingAttackEvent event) {
        if (event.isCanceled()) {
            return;
        }

        // Parries are decided on the server only; other entities take the attack normally.
        if (!(event.getEntityLiving() instanceof ServerPlayerEntity)) {
            return;
        }

        final ServerPlayerEntity player = (ServerPlayerEntity) event.getEntityLiving();
        final IParryStyle style = ParryManager.getCurrentStyle(player);

        // Allow projectiles through for UltraKill parry to handle
        if (style.getStyle() == ParryStyle.ULTRAKILL && event.getSource().func_76364_f() instanceof ProjectileEntity) {
            // For UltraKill, projectile hits pass through untouched because the projectile impact
            // handler deals with them.
            return;
        }

        // Allow non-melee attacks through for StreetFighter parry to hit the damage-cancel handler
        if (style.getStyle() == ParryStyle.STREET_FIGHTER) {
            // If there's no attacker at all, let it through
            if (event.getSource().func_76346_g() == null) {
                // Attacks with no attacker go on to the late LivingDamageEvent handler.
                return;
            }

            // If the attacker isn't a living entity, let it through
            if (!(event.getSource().func_76346_g() instanceof LivingEntity)) {
                // Attacks whose attacker is not a LivingEntity also go on to that handler.
                return;
            }
        }

        if (!ParryValidation.canParryDamage(player, event.getSource())) {
            return;
        }

        if (!style.tryDamageParry(player, event.getSource(), event.getAmount())) {
            return;
        }

        // Cancelling the attack stops the damage before it is applied.
        event.setCanceled(true);
    }
}

/*
 * Intercepts projectile impacts that land on a server-side player and hands them to the parry
 * manager. A successful parry cancels the impact event. The checks run in a fixed order:
 * projectile type, entity hit result, server player target, parry validation, and then the parry
 * attempt.
 */
package com.teldebex.parrystyles.event.combat;

import com.teldebex.parrystyles.parry.ParryManager;
import com.teldebex.parrystyles.parry.ParryValidation;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles projectile interactions, allowing the active parry style to intervene before impact.
 */
@Mod.EventBusSubscriber(modid = "parrystyles", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ProjectileImpactEvents {

    private ProjectileImpactEvents() {
    }

    @SubscribeEvent
    public static void onProjectileImpact(final ProjectileImpactEvent event) {
        if (!(event.getEntity() instanceof ProjectileEntity)) {
            return;
        }

        final ProjectileEntity projectile = (ProjectileEntity) event.getEntity();
        final RayTraceResult result = event.getRayTraceResult();
        // Block hits and misses are ignored, since only a hit on an entity can be parried.
        if (!(result instanceof EntityRayTraceResult)) {
            return;
        }

        final Entity entity = ((EntityRayTraceResult) result).func_216348_a();
        if (!(entity instanceof ServerPlayerEntity)) {
            return;
        }

        final ServerPlayerEntity player = (ServerPlayerEntity) entity;
        if (!ParryValidation.canParryProjectile(player, projectile)) {
            return;
        }

        boolean success = ParryManager.tryProjectileParry(player, projectile);
        
        if (!success) {
            return;
        }

        // The event is cancelled only after a successful attempt, so a failed or invalid parry
        // still lets the projectile land normally.
        event.setCanceled(true);
    }
}

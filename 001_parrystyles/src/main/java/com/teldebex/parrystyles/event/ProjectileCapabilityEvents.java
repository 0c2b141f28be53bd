/*
 * Attaches a new projectile parry provider to each projectile entity when Forge attaches
 * capabilities, and skips every other entity type.
 */
package com.teldebex.parrystyles.event;

import com.teldebex.parrystyles.capability.projectile.ProjectileParryProvider;

import net.minecraft.entity.Entity;
import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Attaches projectile capability to every projectile entity.
 */
@Mod.EventBusSubscriber(modid = "parrystyles", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ProjectileCapabilityEvents {

    private ProjectileCapabilityEvents() {
    }

    @SubscribeEvent
    public static void onAttachCapabilities(final AttachCapabilitiesEvent<Entity> event) {
        final Entity entity = event.getObject();
        if (!(entity instanceof ProjectileEntity)) {
            return;
        }

        final ProjectileParryProvider provider = new ProjectileParryProvider();
        event.addCapability(ProjectileParryProvider.ID, provider);
        // Registering invalidate ties the provider to the projectile's lifetime, so its handle is
        // released when the entity's capabilities are invalidated.
        event.addListener(provider::invalidate);
    }
}

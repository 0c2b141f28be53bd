/*
 * Gives every player entity two new capability providers when Forge attaches capabilities: one for
 * parry data and one for parry state. Other entities are skipped.
 */
package com.teldebex.parrystyles.event;

import com.teldebex.parrystyles.capability.ParryProvider;
import com.teldebex.parrystyles.parry.state.ParryStateProvider;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Attaches capabilities to players for storing parry-specific state.
 */
@Mod.EventBusSubscriber(modid = "parrystyles", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CapabilityEvents {

    private CapabilityEvents() {
    }

    @SubscribeEvent
    public static void onAttachCapabilitiesPlayer(final AttachCapabilitiesEvent<Entity> event) {
        if (!(event.getObject() instanceof PlayerEntity)) {
            return;
        }

        final ParryProvider provider = new ParryProvider();
        final ParryStateProvider stateProvider = new ParryStateProvider();

        // Each player gets its own provider instances, so no state is shared between players.
        // Registering each provider's invalidate as a listener drops its handles when the entity's
        // capabilities are invalidated.
        event.addCapability(ParryProvider.ID, provider);
        event.addCapability(ParryStateProvider.ID, stateProvider);

        event.addListener(provider::invalidate);
        event.addListener(stateProvider::invalidate);
    }
}

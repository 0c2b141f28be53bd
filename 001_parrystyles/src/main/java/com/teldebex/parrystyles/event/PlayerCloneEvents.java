/*
 * When Forge clones a player, copies the chosen parry style from the old player object to the new
 * one, so the choice carries over to the replacement.
 */
package com.teldebex.parrystyles.event;

import com.teldebex.parrystyles.capability.IParryData;
import com.teldebex.parrystyles.capability.ParryCapability;

import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Ensures capability data persists when the player object is re-created (death, end trips, etc.).
 */
@Mod.EventBusSubscriber(modid = "parrystyles", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class PlayerCloneEvents {

    private PlayerCloneEvents() {
    }

    @SubscribeEvent
    public static void onPlayerClone(final PlayerEvent.Clone event) {
        final IParryData oldData = event.getOriginal().getCapability(ParryCapability.PARRY_DATA).orElse(null);
        final IParryData newData = event.getPlayer().getCapability(ParryCapability.PARRY_DATA).orElse(null);

        // If either player lacks the capability, nothing is copied. Only the style moves across;
        // no other parry data is transferred here.
        if (oldData == null || newData == null) {
            return;
        }

        newData.setStyle(oldData.getStyle());
    }
}

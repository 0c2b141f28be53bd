/*
 * Registers two Fabric player callbacks that refuse entity attacks and right-click entity
 * interactions while DMCStunHelper reports the player stunned. Otherwise they pass, so later
 * handlers and vanilla logic run.
 */
package com.teldebex.parrystyles.event.player;

import com.teldebex.parrystyles.parry.dmc.DMCStunHelper;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.world.InteractionResult;

/**
 * Handles player input restrictions during DMC stun.
 */
public final class PlayerStunEvents {

    private PlayerStunEvents() {
    }

    /**
     * Call this once at setup, because each call adds another pair of listeners. FAIL stops the
     * action and PASS defers it.
     */
    public static void register() {

        // Block melee attacks
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) ->
                DMCStunHelper.isStunned(player)
                        ? InteractionResult.FAIL
                        : InteractionResult.PASS
        );

        // Block interactions (right click entities)
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) ->
                DMCStunHelper.isStunned(player)
                        ? InteractionResult.FAIL
                        : InteractionResult.PASS
        );
    }
}

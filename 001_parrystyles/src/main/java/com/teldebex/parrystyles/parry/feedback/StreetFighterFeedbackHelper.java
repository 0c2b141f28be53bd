/*
 * Plays a single parry sound at the defender's location through the defender's server world, with
 * fixed volume and pitch of 1.0 in the players sound category; it sends no packets and keeps no
 * state.
 */
package com.teldebex.parrystyles.parry.feedback;

import com.teldebex.parrystyles.sound.ModSounds;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.server.ServerWorld;

public final class StreetFighterFeedbackHelper {

    private static final float VOLUME = 1.0F;
    private static final float PITCH = 1.0F;

    private StreetFighterFeedbackHelper() {
    }

    /**
     * Plays the Street Fighter parry sound effect for the given player.
     * All players near the defender can hear this.
     */
    public static void playParryFeedback(ServerPlayerEntity defender) {
        // A null defender is ignored, since its world and position are needed below.
        if (defender == null) return;

        ServerWorld level = defender.func_71121_q();

        level.func_184148_a(
                null,
                defender.func_226277_ct_(),
                defender.func_226278_cu_(),
                defender.func_226281_cx_(),
                ModSounds.STREET_FIGHTER_PARRY,
                SoundCategory.PLAYERS,
                VOLUME,
                PITCH
        );
    }
}

/*
 * Plays the STREET_FIGHTER parry sound through ParrySoundHelper around the given player, and does
 * nothing for a null player.
 */
package com.teldebex.parrystyles.parry.feedback;

import com.teldebex.parrystyles.sound.ParrySoundType;

import net.minecraft.server.level.ServerPlayer;

public final class StreetFighterFeedbackHelper {

    private StreetFighterFeedbackHelper() {
    }

    public static void playParryFeedback(ServerPlayer player) {
        if (player == null) {
            return;
        }

        ParrySoundHelper.play(player, ParrySoundType.STREET_FIGHTER);
    }
}

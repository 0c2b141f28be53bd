/*
 * Plays the DMC style's two sounds through ParrySoundHelper: one when the style is selected, and
 * one that DMCParry plays when a parry window opens. A null player is ignored.
 */
package com.teldebex.parrystyles.parry.dmc;

import com.teldebex.parrystyles.parry.feedback.ParrySoundHelper;
import com.teldebex.parrystyles.sound.ParrySoundType;

import net.minecraft.server.level.ServerPlayer;

public final class DMCFeedbackHelper {

    private DMCFeedbackHelper() {
    }

    public static void playStyleSelected(ServerPlayer player) {

        if (player == null) {
            return;
        }

        ParrySoundHelper.play(
                player,
                ParrySoundType.DMC_SELECT
        );
    }

    public static void playParry(ServerPlayer player) {

        if (player == null) {
            return;
        }

        ParrySoundHelper.play(
                player,
                ParrySoundType.DMC_PARRY
        );
    }
}

/*
 * Null-guarded wrappers that play DMC sounds through ParrySoundHelper: one for selecting the style
 * and one for a parry. DMCParry plays the parry sound when it opens a window.
 */
package com.teldebex.parrystyles.parry.dmc;

import com.teldebex.parrystyles.parry.feedback.ParrySoundHelper;
import com.teldebex.parrystyles.sound.ParrySoundType;

import net.minecraft.class_3222;

public final class DMCFeedbackHelper {

    private DMCFeedbackHelper() {
    }

    public static void playStyleSelected(class_3222 player) {
        if (player == null) {
            return;
        }

        ParrySoundHelper.play(player, ParrySoundType.DMC_SELECT);
    }

    public static void playParry(class_3222 player) {
        if (player == null) {
            return;
        }

        ParrySoundHelper.play(player, ParrySoundType.DMC_PARRY);
    }
}

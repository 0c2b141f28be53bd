/*
 * Runs the ULTRAKILL parry reaction for one server player in a fixed order: the ULTRAKILL sound to
 * nearby players, a StyleFeedPayload and a FlashPayload to that player, a popup in the world, and
 * finally a hitstop. A null StyleFeedType skips only the feed and the popup, so the sound, flash
 * and hitstop still happen. The hitstop also depends on the HITSTOPS function being enabled on the
 * server.
 */
package com.teldebex.parrystyles.parry.feedback;

import com.teldebex.parrystyles.client.feedback.StyleFeedType;
import com.teldebex.parrystyles.network.NetworkHandler;
import com.teldebex.parrystyles.network.payload.FlashPayload;
import com.teldebex.parrystyles.network.payload.StyleFeedPayload;
import com.teldebex.parrystyles.parry.function.HitstopManager;
import com.teldebex.parrystyles.parry.function.ParryFunctionManager;
import com.teldebex.parrystyles.parry.function.ParryStyleFunction;
import com.teldebex.parrystyles.sound.ParrySoundType;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.MinecraftServer;

public final class UltrakillFeedbackHelper {

    /**
     * The same fixed value is sent with every FlashPayload, so all parries produce the same flash
     * length.
     */
    private static final int FLASH_DURATION = 5;

    private UltrakillFeedbackHelper() {
    }

    public static void playParryFeedback(ServerPlayer player, StyleFeedType type) {
        if (player == null) {
            return;
        }

        playSound(player);
        sendStyleFeed(player, type);
        sendFlash(player);
        sendWorldPopup(player, type);
        triggerHitstop(player);
    }

    private static void triggerHitstop(ServerPlayer player) {
        MinecraftServer server = player.level().getServer();

        // Hitstop is skipped when there is no server or when isDedicatedServer returns true.
        if (server == null || server.isDedicatedServer()) {
            return;
        }

        // HitstopManager.trigger receives the server rather than the player, and only after the
        // HITSTOPS toggle check passes.
        if (!ParryFunctionManager.isEnabled(server, ParryStyleFunction.HITSTOPS)) {
            return;
        }

        HitstopManager.trigger(server);
    }

    private static void playSound(ServerPlayer player) {
        ParrySoundHelper.play(player, ParrySoundType.ULTRAKILL);
    }

    private static void sendStyleFeed(ServerPlayer player, StyleFeedType type) {
        if (type == null) {
            return;
        }

        NetworkHandler.sendToPlayer(player, new StyleFeedPayload(type));
    }

    private static void sendWorldPopup(ServerPlayer player, StyleFeedType type) {
        if (type == null) {
            return;
        }

        // Any popup the player already has is replaced, because WorldCombatPopupManager.show
        // discards it first.
        WorldCombatPopupManager.showStyleFeed(player, type);
    }

    private static void sendFlash(ServerPlayer player) {
        NetworkHandler.sendToPlayer(player, new FlashPayload(FLASH_DURATION));
    }
}

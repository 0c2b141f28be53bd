/*
 * Holds a per-player percentage that sets the odds in the joke parry style. It starts at 50, rises
 * by 5 per failure up to 95, and returns to 50 on reset. Each increase or reset is pushed to the
 * client through sync, which also reports whether the player's style is JOKE. remove drops the
 * entry without syncing.
 */
package com.teldebex.parrystyles.parry.joke;

import com.teldebex.parrystyles.network.NetworkHandler;
import com.teldebex.parrystyles.network.payload.JokeStatePayload;
import com.teldebex.parrystyles.parry.ParryStyle;
import com.teldebex.parrystyles.parry.data.IParryData;
import com.teldebex.parrystyles.parry.data.ParryDataManager;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;

public final class JokeStateTracker {

    public static final int INITIAL_PERCENT = 50;
    public static final int MAX_PERCENT = 95;
    public static final int FAIL_STEP = 5;

    private static final Map<UUID, Integer> PERCENT = new ConcurrentHashMap<>();

    private JokeStateTracker() {
    }

    public static int getPercent(ServerPlayer player) {
        if (player == null) {
            return INITIAL_PERCENT;
        }
        // A player with no entry reads as 50, the same value reset stores.
        return PERCENT.getOrDefault(player.getUUID(), INITIAL_PERCENT);
    }

    public static void increaseFail(ServerPlayer player) {
        if (player == null) {
            return;
        }
        // compute updates the key atomically. Starting from 50, nine failures give 55, 60 and so
        // on up to 95, and later failures stay at 95.
        PERCENT.compute(player.getUUID(), (uuid, current) -> {
            int base = current == null ? INITIAL_PERCENT : current;
            return Math.min(MAX_PERCENT, base + FAIL_STEP);
        });
        sync(player);
    }

    public static void reset(ServerPlayer player) {
        if (player == null) {
            return;
        }
        PERCENT.put(player.getUUID(), INITIAL_PERCENT);
        sync(player);
    }

    /**
     * No sync is sent, and the next getPercent for this player returns 50.
     */
    public static void remove(ServerPlayer player) {
        if (player == null) {
            return;
        }
        PERCENT.remove(player.getUUID());
    }

    public static void sync(ServerPlayer player) {
        if (player == null) {
            return;
        }
        IParryData data = ParryDataManager.get(player);
        // Missing parry data is treated as the style not being active.
        boolean active = data != null && data.getStyle() == ParryStyle.JOKE;
        NetworkHandler.sendToPlayer(player, new JokeStatePayload(active, getPercent(player)));
    }
}

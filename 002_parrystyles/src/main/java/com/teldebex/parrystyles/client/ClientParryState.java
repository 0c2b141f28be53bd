/*
 * Keeps a per-entity count of hurt animations still to be cancelled. Each add raises the count by
 * one and each successful consume lowers it, so two adds before any consume let exactly two
 * consumes return true.
 */
package com.teldebex.parrystyles.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ClientParryState {
    private static final Map<Integer, Integer> PENDING_HURT_ANIMATIONS = new ConcurrentHashMap<>();

    private ClientParryState() {}

    public static void addCancelHurtAnimation(int entityId) {
        PENDING_HURT_ANIMATIONS.merge(entityId, 1, Integer::sum);
    }

    public static boolean consumeCancelHurtAnimation(int entityId) {
        Integer count = PENDING_HURT_ANIMATIONS.get(entityId);
        if (count == null || count <= 0) {
            return false;
        }

        if (count == 1) {
            PENDING_HURT_ANIMATIONS.remove(entityId);
        } else {
            PENDING_HURT_ANIMATIONS.put(entityId, count - 1);
        }
        return true;
    }
}

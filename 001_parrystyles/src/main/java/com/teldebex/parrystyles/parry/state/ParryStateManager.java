/*
 * Lazily creates and caches one ParryState per player UUID, returning the same instance on later
 * calls, and returns null for a null player.
 */
package com.teldebex.parrystyles.parry.state;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;

public final class ParryStateManager {

    private ParryStateManager() {
    }

    private static final Map<UUID, IParryState> PLAYER_STATES = new ConcurrentHashMap<>();

    public static IParryState get(ServerPlayer player) {
        if (player == null) {
            return null;
        }
        UUID id = player.getUUID();
        return PLAYER_STATES.computeIfAbsent(id, ignored -> new ParryState());
    }
}

/*
 * Maps each player's UUID to one parry state held in a concurrent map, created lazily on first
 * get; entries stay until remove or clear, so a player keeps the same state object as long as the
 * UUID matches.
 */
package com.teldebex.parrystyles.parry.state;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_3222;

/**
 * Manages ParryState instances for all players.
 */
public final class ParryStateManager {
    private ParryStateManager() {}
    
    private static final Map<UUID, IParryState> PLAYER_STATES = new ConcurrentHashMap<>();
    
    public static IParryState get(class_3222 player) {
        if (player == null) {
            return null;
        }
        UUID uuid = player.method_5667();
        // computeIfAbsent creates the state once per UUID, so repeated calls return the same
        // object, and has turns true after the first get.
        return PLAYER_STATES.computeIfAbsent(uuid, ignored -> new ParryState());
    }
    
    public static boolean has(class_3222 player) {
        if (player == null) {
            return false;
        }
        return PLAYER_STATES.containsKey(player.method_5667());
    }
    
    public static void remove(class_3222 player) {
        if (player == null) {
            return;
        }
        PLAYER_STATES.remove(player.method_5667());
    }
    
    public static void clear() {
        PLAYER_STATES.clear();
    }
}

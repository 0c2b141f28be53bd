/*
 * Tracks, per player UUID, a ring effect that packets start, switch into an explosion or cancel,
 * and that tick() counts down until the entry is removed. An entry is either in its normal phase,
 * counting ticks, or exploding, counting explosionTicks. explode() only changes an entry that
 * already exists. The renderer reads the active players, scale and explosion progress from the
 * same map.
 */
package com.teldebex.parrystyles.client.render;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class DMCRoyalGuardWorldEffect
{
    /**
     * Concurrent map, so tick() can remove entries while iterating with forEach without a
     * ConcurrentModificationException.
     */
    private static final Map<UUID, EffectData> EFFECTS = new ConcurrentHashMap<>();
    private static final int EXPLOSION_DURATION = 6; // 0.3 seconds

    private static class EffectData {
        private int ticks;
        private int explosionTicks;
        private boolean exploding;
        
        private EffectData(int duration) {
            this.ticks = duration;
            this.explosionTicks = 0;
            this.exploding = false;
        }
    }

    private DMCRoyalGuardWorldEffect()
    {
    }

    public static void start(UUID player, int duration)
    {
        if (player == null) return;
        // Replaces any existing entry, so starting again also clears a running explosion; a
        // duration of zero or less is removed on the next tick.
        EFFECTS.put(player, new EffectData(duration));
    }

    public static void explode(UUID player)
    {
        EffectData data = EFFECTS.get(player);
        if (data == null) return;
        data.exploding = true;
        data.explosionTicks = EXPLOSION_DURATION;
    }

    public static void cancel(UUID player)
    {
        if (player == null) return;
        EFFECTS.remove(player);
    }

    public static void tick()
    {
        EFFECTS.forEach((player, data) ->
        {
            // Once exploding, the normal countdown stops and the entry lives for
            // EXPLOSION_DURATION more ticks.
            if (data.exploding) {
                data.explosionTicks--;
                if (data.explosionTicks <= 0) {
                    EFFECTS.remove(player);
                }
            } else {
                data.ticks--;
                if (data.ticks <= 0) {
                    EFFECTS.remove(player);
                }
            }
        });
    }

    public static Set<UUID> getActivePlayers()
    {
        // Copied so callers iterate a snapshot while tick() or packet handlers change the map.
        return new HashSet<>(EFFECTS.keySet());
    }

    public static boolean hasEffect(UUID player)
    {
        return EFFECTS.containsKey(player);
    }

    public static boolean isExploding(UUID player)
    {
        EffectData data = EFFECTS.get(player);
        return data != null && data.exploding;
    }

    public static float getScale(UUID player)
    {
        EffectData data = EFFECTS.get(player);
        if (data != null && data.exploding) {
            return 1.0f + getExplosionProgress(player) * 0.5f; // Scale up to 1.5x during explosion
        }
        return 1.0f;
    }

    public static float getExplosionProgress(UUID player)
    {
        EffectData data = EFFECTS.get(player);
        if (data != null && data.exploding) {
            // Example: right after explode(), explosionTicks is 6, giving 0; three ticks later it
            // is 3, giving 0.5 and a scale of 1.25. The entry is removed in the tick that reaches
            // 0, so the largest value read is 5/6, at explosionTicks 1.
            return 1.0f - ((float) data.explosionTicks / EXPLOSION_DURATION);
        }
        return 0.0f;
    }
}

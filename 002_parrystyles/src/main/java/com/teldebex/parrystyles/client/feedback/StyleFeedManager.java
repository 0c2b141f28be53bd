package com.teldebex.parrystyles.client.feedback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the style history entries in a static queue (max 5).
 * Also handles floating popups per entity, apart from the queue.
 */
public final class StyleFeedManager {
    private static final int MAX_ENTRIES = 5;

    /**
     * Oldest entry is at index 0 and the newest at the end.
     */
    private static final List<StyleFeedEntry> ENTRIES = new ArrayList<>();

    /** Popups per entity. Key = entityId, value = popup with type and ticks left. */
    private static final Map<Integer, WorldPopup> WORLD_POPUPS = new ConcurrentHashMap<>();

    private StyleFeedManager() {}

    /**
     * Adds a text to the history with the default lifetime.
     */
    public static void addEntry(StyleFeedType type) {
        // Null types are ignored and do not evict anything.
        if (type == null) return;
        // Evict the oldest when over the limit
        while (ENTRIES.size() >= MAX_ENTRIES) {
            // A loop rather than a single removal, so the list shrinks to 4 before the new entry
            // goes in, even if it had grown past the limit.
            ENTRIES.remove(0);
        }
        ENTRIES.add(new StyleFeedEntry(type));
    }

    /**
     * Shows a floating text above the given entity.
     */
    public static void showWorldPopup(int entityId, StyleFeedType type) {
        if (type == null) return;
        // Replaces any popup already on that entity and restarts it at 20 ticks.
        WORLD_POPUPS.put(entityId, new WorldPopup(type, 20));
    }

    public static void tick() {
        // Advance history entries — count down and remove expired ones
        Iterator<StyleFeedEntry> it = ENTRIES.iterator();
        while (it.hasNext()) {
            StyleFeedEntry entry = it.next();
            // tick() decrements before it reports, so a 60-tick entry is removed on its 60th call.
            if (!entry.tick()) {
                it.remove();
            }
        }

        // Advance floating popups per entity
        WORLD_POPUPS.entrySet().removeIf(e -> {
            WorldPopup p = e.getValue();
            // Decremented in place, so a 20-tick popup is removed on the 20th tick.
            p.ticks--;
            return p.ticks <= 0;
        });
    }

    public static void clear() {
        ENTRIES.clear();
        WORLD_POPUPS.clear();
    }

    /**
     * A read-only view, not a copy, so it reflects later adds and removals.
     */
    public static List<StyleFeedEntry> getEntries() {
        return Collections.unmodifiableList(ENTRIES);
    }

    public static boolean isEmpty() {
        return ENTRIES.isEmpty();
    }

    // ─── Floating popups per entity ───

    public static WorldPopup getWorldPopup(int entityId) { return WORLD_POPUPS.get(entityId); }
    public static boolean hasWorldPopup(int entityId) { return WORLD_POPUPS.containsKey(entityId); }

    /** State of a floating popup: type and ticks left. */
    public static class WorldPopup {
        public final StyleFeedType type;
        public int ticks;

        public WorldPopup(StyleFeedType type, int ticks) {
            this.type = type;
            this.ticks = ticks;
        }
    }
}

package com.teldebex.parrystyles.client.feedback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Guarda en una cola estática las entradas del historial de estilo (máx 5).
 * También gestiona popups flotantes por entidad, aparte de la cola.
 */
public final class StyleFeedManager {
    private static final int MAX_ENTRIES = 5;

    /**
     * Oldest entry is at index 0 and the newest at the end.
     */
    private static final List<StyleFeedEntry> ENTRIES = new ArrayList<>();

    /** Popups por entidad. Key = entityId, value = popup con tipo y ticks restantes. */
    private static final Map<Integer, WorldPopup> WORLD_POPUPS = new ConcurrentHashMap<>();

    private StyleFeedManager() {}

    /**
     * Añade un texto al historial con duración por defecto.
     */
    public static void addEntry(StyleFeedType type) {
        // Null types are ignored and do not evict anything.
        if (type == null) return;
        // Expulsar la más vieja si superamos el máximo
        while (ENTRIES.size() >= MAX_ENTRIES) {
            // A loop rather than a single removal, so the list shrinks to 4 before the new entry
            // goes in, even if it had grown past the limit.
            ENTRIES.remove(0);
        }
        ENTRIES.add(new StyleFeedEntry(type));
    }

    /**
     * Muestra un texto flotante sobre la entidad indicada.
     */
    public static void showWorldPopup(int entityId, StyleFeedType type) {
        if (type == null) return;
        // Replaces any popup already on that entity and restarts it at 20 ticks.
        WORLD_POPUPS.put(entityId, new WorldPopup(type, 20));
    }

    public static void tick() {
        // Avanzar entradas del historial — decrementar y eliminar expiradas
        Iterator<StyleFeedEntry> it = ENTRIES.iterator();
        while (it.hasNext()) {
            StyleFeedEntry entry = it.next();
            // tick() decrements before it reports, so a 60-tick entry is removed on its 60th call.
            if (!entry.tick()) {
                it.remove();
            }
        }

        // Avanzar popups flotantes por entidad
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

    // ─── Popups flotantes por entidad ───

    public static WorldPopup getWorldPopup(int entityId) { return WORLD_POPUPS.get(entityId); }
    public static boolean hasWorldPopup(int entityId) { return WORLD_POPUPS.containsKey(entityId); }

    /** Estado de un popup flotante: tipo y ticks restantes. */
    public static class WorldPopup {
        public final StyleFeedType type;
        public int ticks;

        public WorldPopup(StyleFeedType type, int ticks) {
            this.type = type;
            this.ticks = ticks;
        }
    }
}

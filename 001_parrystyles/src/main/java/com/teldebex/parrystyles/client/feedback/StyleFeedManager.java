/*
 * Keeps up to five recent style popups in insertion order and passes each added type's points to
 * UltrakillStyleMeter. tick advances the meter and ages each popup, removing the ones that have
 * expired.
 */
package com.teldebex.parrystyles.client.feedback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class StyleFeedManager {

    private static final int MAX_ENTRIES = 5;
    private static final List<StyleFeedEntry> ENTRIES = new ArrayList<>();

    private StyleFeedManager() {}

    public static void addEntry(StyleFeedType type) {
        if (type == null) return;

        // The oldest entries are removed first, so adding a sixth entry drops the first.
        while (ENTRIES.size() >= MAX_ENTRIES) {
            ENTRIES.remove(0);
        }

        ENTRIES.add(new StyleFeedEntry(type));
        UltrakillStyleMeter.addStyle(type);
    }

    public static void tick() {
        // The meter decays on every tick even when the feed is empty.
        UltrakillStyleMeter.tick();

        Iterator<StyleFeedEntry> it = ENTRIES.iterator();
        while (it.hasNext()) {
            StyleFeedEntry entry = it.next();
            if (!entry.tick()) {
                it.remove();
            }
        }
    }

    public static void clear() {
        ENTRIES.clear();
    }

    public static List<StyleFeedEntry> getEntries() {
        // Returns a read-only view of the live list, so a caller holding it sees later additions
        // and removals.
        return Collections.unmodifiableList(ENTRIES);
    }

    public static boolean isEmpty() {
        return ENTRIES.isEmpty();
    }
}

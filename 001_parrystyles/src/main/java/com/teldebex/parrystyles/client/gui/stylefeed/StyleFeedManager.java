/*
 * Holds one static list of feed entries, newest first and capped at MAX_ENTRIES, plus a timer that
 * keeps the panel shown briefly after the last entry expires. addEntry pushes entries, tick ages
 * and prunes them once per call, and isPanelVisible and getEntries serve the renderer.
 */
package com.teldebex.parrystyles.client.gui.stylefeed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class StyleFeedManager {
    private static final int MAX_ENTRIES = 5;
    private static final int PANEL_HIDE_DELAY = 20;

    private static final List<StyleFeedEntry> ENTRIES = new ArrayList<>();
    private static int panelTimer = 0;

    private StyleFeedManager() {
    }

    public static void addEntry(StyleFeedType type) {
        ENTRIES.add(0, new StyleFeedEntry(type));
        // Trimming from the end drops the oldest entries, so adding a sixth removes the last one.
        while (ENTRIES.size() > MAX_ENTRIES) {
            ENTRIES.remove(ENTRIES.size() - 1);
        }
        panelTimer = PANEL_HIDE_DELAY;
    }

    public static void tick() {
        Iterator<StyleFeedEntry> iterator = ENTRIES.iterator();
        while (iterator.hasNext()) {
            StyleFeedEntry entry = iterator.next();
            entry.tick();
            if (entry.isExpired()) {
                iterator.remove();
            }
        }

        // While entries exist the timer is held at PANEL_HIDE_DELAY. Once the last entry expires
        // it counts down, so the panel stays visible for about 20 more ticks.
        if (ENTRIES.isEmpty()) {
            if (panelTimer > 0) {
                panelTimer--;
            }
        } else {
            panelTimer = PANEL_HIDE_DELAY;
        }
    }

    public static List<StyleFeedEntry> getEntries() {
        // The view is read-only but backed by the live list, so it shows later additions and
        // removals.
        return Collections.unmodifiableList(ENTRIES);
    }

    public static boolean isPanelVisible() {
        return !ENTRIES.isEmpty() || panelTimer > 0;
    }

    public static void clear() {
        ENTRIES.clear();
        panelTimer = 0;
    }

    public static int size() {
        return ENTRIES.size();
    }

    public static boolean isEmpty() {
        return ENTRIES.isEmpty();
    }
}

/*
 * Keeps the countdown state for a style-feed popup, with a HUD timer set by showLocal and a world
 * timer set by showRemote, each 12 ticks and each with its own type. tick() counts both down and
 * clears the world entity and type when the world timer reaches zero. Renderers check hasHudPopup
 * or hasWorldPopup before reading a type.
 */
package com.teldebex.parrystyles.client.feedback;

import com.teldebex.parrystyles.client.gui.stylefeed.StyleFeedType;

public final class ClientStyleFeedPopup {
    private static int hudTicks;

    /**
     * -1 means no entity; it is restored together with a null worldType when worldTicks reaches
     * zero.
     */
    private static int entityId = -1;
    private static int worldTicks;

    /**
     * The HUD and world popups each keep their own type, so one show call does not change what the
     * other one displays.
     */
    private static StyleFeedType hudType;
    private static StyleFeedType worldType;

    private ClientStyleFeedPopup() {
    }

    public static void showLocal(StyleFeedType type) {
        hudType = type;
        hudTicks = 12;
    }

    /**
     * A later call replaces the entity and type and restarts the 12 ticks, so only one remote
     * popup exists at a time.
     */
    public static void showRemote(int entityId, StyleFeedType type) {
        ClientStyleFeedPopup.entityId = entityId;
        worldType = type;
        worldTicks = 12;
    }

    public static void tick() {
        if (hudTicks > 0) {
            hudTicks--;
        }

        // hudType is not cleared when hudTicks ends, so only hasHudPopup shows whether it is
        // current.
        if (worldTicks > 0) {
            worldTicks--;
            if (worldTicks == 0) {
                entityId = -1;
                worldType = null;
            }
        }
    }

    public static boolean hasHudPopup() {
        return hudTicks > 0;
    }

    public static boolean hasWorldPopup() {
        return worldTicks > 0;
    }

    public static int getEntityId() {
        return entityId;
    }

    public static int getHudTicks() {
        return hudTicks;
    }

    public static int getWorldTicks() {
        return worldTicks;
    }

    public static StyleFeedType getHudType() {
        return hudType;
    }

    /**
     * Returns the world popup's type, not the HUD one.
     */
    public static StyleFeedType getType() {
        return worldType;
    }
}

/*
 * Keeps two independent 12-tick popup timers in static state: a HUD timer started by showLocal,
 * and a world timer started by showRemote that also records which entity it belongs to. Each
 * tick() call counts both down, and renderers read the getters to decide whether and how to draw.
 */
package com.teldebex.parrystyles.client.feedback;

public final class ClientCombatPopup {
    private static int hudTicks;

    /**
     * -1 means no entity; tick() resets to it when the world timer runs out.
     */
    private static int entityId = -1;
    private static int worldTicks;

    private ClientCombatPopup() {
    }

    public static void showLocal() {
        hudTicks = 12;
    }

    public static void showRemote(int entityId) {
        ClientCombatPopup.entityId = entityId;
        worldTicks = 12;
    }

    public static void tick() {
        if (hudTicks > 0) {
            hudTicks--;
        }

        if (worldTicks > 0) {
            worldTicks--;
            if (worldTicks == 0) {
                entityId = -1;
            }
        }
    }

    public static boolean hasHudPopup() {
        return hudTicks > 0;
    }

    public static boolean hasWorldPopup() {
        return worldTicks > 0;
    }

    public static int getHudTicks() {
        return hudTicks;
    }

    public static int getWorldTicks() {
        return worldTicks;
    }

    public static int getEntityId() {
        return entityId;
    }
}

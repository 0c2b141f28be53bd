package com.teldebex.parrystyles.client.feedback;

import net.minecraft.class_310;

/**
 * Informa al cliente si los ticks del mundo están congelados (hitstop de combate).
 */
public final class HitstopClientState {
    private HitstopClientState() {
    }

    public static boolean isActive() {
        class_310 client = class_310.method_1551();
        // With no world loaded there is nothing to freeze, so this reports false.
        if (client.field_1687 == null) return false;
        return client.field_1687.method_54719().method_54754();
    }
}

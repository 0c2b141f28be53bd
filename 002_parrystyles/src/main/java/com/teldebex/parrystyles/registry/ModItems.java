/*
 * Holds a one-time init that sets its flag, so later calls return at once.
 */
package com.teldebex.parrystyles.registry;

public final class ModItems {

    private static boolean initialized = false;

    private ModItems() {}

    public static void init() {
        if (initialized) return;
        initialized = true;
    }
}

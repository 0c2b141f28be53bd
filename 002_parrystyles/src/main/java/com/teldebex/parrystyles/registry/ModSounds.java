/*
 * Offers an init that sets a flag only once; repeat calls do nothing.
 */
package com.teldebex.parrystyles.registry;

public final class ModSounds {

    private static boolean initialized = false;

    private ModSounds() {}

    public static void init() {
        if (initialized) return;
        initialized = true;
    }
}

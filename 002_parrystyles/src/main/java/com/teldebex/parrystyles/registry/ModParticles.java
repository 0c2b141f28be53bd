/*
 * Gives a guarded init; after the first call, later calls return immediately.
 */
package com.teldebex.parrystyles.registry;

public final class ModParticles {

    private static boolean initialized = false;

    private ModParticles() {}

    public static void init() {
        if (initialized) return;
        initialized = true;
    }
}

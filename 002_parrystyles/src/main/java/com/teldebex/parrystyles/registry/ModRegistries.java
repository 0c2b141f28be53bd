/*
 * Runs the item, sound and particle inits once, in that order; each is also guarded on its own.
 */
package com.teldebex.parrystyles.registry;

public final class ModRegistries {

    private static boolean initialized = false;

    private ModRegistries() {}

    public static void init() {
        if (initialized) return;
        initialized = true;

        ModItems.init();
        ModSounds.init();
        ModParticles.init();
    }
}

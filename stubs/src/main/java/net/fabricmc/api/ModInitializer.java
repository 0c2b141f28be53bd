// Stand-in for Fabric Loader's ModInitializer, written for this project's host (stubs/).
package net.fabricmc.api;

/** The "main" entry point of a mod, called once when the game starts (both sides). */
public interface ModInitializer {
    void onInitialize();
}

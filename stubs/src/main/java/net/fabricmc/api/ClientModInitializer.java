// Stand-in for Fabric Loader's ClientModInitializer, written for this project's host (stubs/).
package net.fabricmc.api;

/** The "client" entry point of a mod, called once after every "main" entry point. */
public interface ClientModInitializer {
    void onInitializeClient();
}

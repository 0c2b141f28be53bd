// Stand-in for Fabric Loader's FabricLoader, written for this project's host (stubs/).
package net.fabricmc.loader.api;

import net.fabricmc.loader.impl.FabricLoaderImpl;

/** The loader as the mod sees it: only the members the mod calls. */
public interface FabricLoader {
    static FabricLoader getInstance() {
        return FabricLoaderImpl.getInstance();
    }

    /** True if a mod with this id is on the class path or was marked installed by the host. */
    boolean isModLoaded(String id);
}

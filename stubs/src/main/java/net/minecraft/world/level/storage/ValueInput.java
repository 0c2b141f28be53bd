// Stand-in for Minecraft's ValueInput (what an entity loads itself from), written for this project's host.
package net.minecraft.world.level.storage;

import java.util.Optional;

public interface ValueInput {
    double getDoubleOr(String key, double fallback);

    float getFloatOr(String key, float fallback);

    boolean getBooleanOr(String key, boolean fallback);

    Optional<String> getString(String key);
}

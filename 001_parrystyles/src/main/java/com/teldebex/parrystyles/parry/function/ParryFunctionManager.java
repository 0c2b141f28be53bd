/*
 * Keeps on/off flags for parry-style functions in the server's command storage under
 * parrystyles:functions, one boolean per function command name, so they are saved with the world
 * data. isEnabled reads a flag that defaults to false, and setEnabled reads the compound, sets the
 * flag and writes the compound back.
 */
package com.teldebex.parrystyles.parry.function;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;

public final class ParryFunctionManager {
    private static final Identifier DATA_ID =
            Identifier.fromNamespaceAndPath(
                    "parrystyles",
                    "functions"
            );

    private ParryFunctionManager() {
    }

    public static boolean isEnabled(
            MinecraftServer server,
            ParryStyleFunction function
    ) {
        if (server == null || function == null) {
            return false;
        }

        CompoundTag data =
                server.getCommandStorage().get(DATA_ID);

        // A missing key gives an empty Optional, so functions that were never set count as
        // disabled.
        return data.getBoolean(function.getCommandName())
                .orElse(false);
    }

    public static void setEnabled(
            MinecraftServer server,
            ParryStyleFunction function,
            boolean enabled
    ) {
        if (server == null || function == null) {
            return;
        }

        CompoundTag data =
                server.getCommandStorage().get(DATA_ID);
        data.putBoolean(
                function.getCommandName(),
                enabled
        );
        // The compound is written back explicitly, because get hands out a fresh empty tag when
        // nothing is stored yet. Without set, the change would be lost in that case.
        server.getCommandStorage()
                .set(DATA_ID, data);
    }
}

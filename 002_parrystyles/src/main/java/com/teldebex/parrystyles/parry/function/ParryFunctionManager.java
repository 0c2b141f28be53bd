/*
 * Keeps on/off flags for the parry style functions in one compound stored on the server under an
 * id built from "parrystyles" and "functions", with one boolean per function keyed by its command
 * name; a null server or function reads as disabled and writes nothing.
 */
package com.teldebex.parrystyles.parry.function;

import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

/**
 * Stores enabled state for parry style functions.
 * All functions are disabled by default until server admins enable them.
 */
public final class ParryFunctionManager {

    private static final class_2960 DATA_ID = class_2960.method_60655("parrystyles", "functions");

    private ParryFunctionManager() {}

    public static boolean isEnabled(MinecraftServer server, ParryStyleFunction function) {
        if (server == null || function == null) {
            return false;
        }
        class_2487 data = server.method_22827().method_22546(DATA_ID);
        // A function whose key was never written reads as false, so every function stays off until
        // setEnabled stores a value for it.
        return data.method_10577(function.getCommandName()).orElse(false);
    }

    public static void setEnabled(MinecraftServer server, ParryStyleFunction function, boolean enabled) {
        if (server == null || function == null) {
            return;
        }
        class_2487 data = server.method_22827().method_22546(DATA_ID);
        data.method_10556(function.getCommandName(), enabled);
        // The changed compound is written back under the same id, keeping the flags of other
        // functions that were read with it.
        server.method_22827().method_22547(DATA_ID, data);
    }
}

// Stand-in for Minecraft's Mth, written for this project's host.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    public static float sin(float radians) {
        return (float) Math.sin(radians);
    }

    public static float cos(float radians) {
        return (float) Math.cos(radians);
    }
}

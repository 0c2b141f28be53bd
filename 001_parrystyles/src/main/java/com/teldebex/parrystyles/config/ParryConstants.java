package com.teldebex.parrystyles.config;

/**
 * Core parry timing and tuning constants.
 */
public final class ParryConstants {
    /** Number of ticks (0.25s at 20 TPS) that defines the parry window. */
    public static final int PARRY_WINDOW_TICKS = 5;

    /** Multiplier applied to projectile speed upon successful reflect. */
    public static final double PROJECTILE_SPEED_MULTIPLIER = 2.0D;

    /** Multiplier applied to projectile damage upon successful reflect. */
    public static final double PROJECTILE_DAMAGE_MULTIPLIER = 2.0D;

    /** Minimum speed of a reflected projectile. */
    public static final double MIN_REFLECT_SPEED = 0.1D;

    /** Offset (in blocks) to move projectiles away from players after reflect. */
    public static final double PROJECTILE_REFLECT_OFFSET = 0.45D;

    /**
     * Holds only static constants; the private constructor keeps the class from being
     * instantiated.
     */
    private ParryConstants() {
    }
}

/*
 * Holds the tuning numbers for parrying: the parry window, reflected-projectile scaling, and the
 * DMC style's cooldowns, stun lengths, damage buffs and boss penalties. Durations are in ticks, at
 * the 20 ticks per second that the inline comments assume; the rest are plain multipliers or
 * thresholds.
 */
package com.teldebex.parrystyles.config;

public final class ParryConstants {

    /**
     * At 20 ticks per second, 5 ticks is a quarter of a second.
     */
    public static final int PARRY_WINDOW_TICKS = 5;

    /**
     * A factor of 2.0 doubles whatever it scales; for example, 3 becomes 6.
     */
    public static final double PROJECTILE_SPEED_MULTIPLIER = 2.0;
    public static final double PROJECTILE_DAMAGE_MULTIPLIER = 2.0;
    public static final double MIN_REFLECT_SPEED = 0.1;
    public static final double PROJECTILE_REFLECT_OFFSET = 0.45;

    /**
     * Both cooldowns are 30 ticks (1.5 seconds), so a success and a failure cost the same wait.
     */
    public static final int DMC_SUCCESS_COOLDOWN = 30;
    public static final int DMC_FAILED_COOLDOWN = 30;
    public static final int DMC_PLAYER_STUN_TICKS = 20; // 1 second
    public static final int DMC_PLAYER_VULNERABILITY_TICKS = 20; // 1 second

    public static final int DMC_ENEMY_STUN_TICKS = 60; // 3 seconds
    public static final int DMC_BOSS_STUN_TICKS = 120; // 6 seconds

    public static final float DMC_STUN_IMMUNE_HEALTH = 200.0f;

    public static final float DMC_STUN_DAMAGE_MULTIPLIER = 2.0f;
    public static final int DMC_DAMAGE_BUFF_TICKS = 30; // 1.5 seconds
    public static final float DMC_DAMAGE_BUFF_MULTIPLIER = 2.0f;

    public static final int DMC_BOSS_PARRIES_REQUIRED = 5;
    public static final int DMC_BOSS_DEBUFF_TICKS = 200; // 10 seconds
    public static final float DMC_BOSS_DAMAGE_MULTIPLIER = 0.5f; // 50% damage

    private ParryConstants() {}
}

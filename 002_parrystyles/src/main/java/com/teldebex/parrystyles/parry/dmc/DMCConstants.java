/*
 * Tuning values for the DMC parry style; durations are in ticks, and the rest are multipliers, a
 * count, a flag or a health threshold. DMCParry reads the cooldown, stun, damage-buff and
 * boss-threshold values. DMCBossParryHelper reads the required parry count and the
 * damage-reduction values.
 */
package com.teldebex.parrystyles.parry.dmc;

public final class DMCConstants {

    public static final int PARRY_WINDOW_TICKS = 5;
    public static final int PERFECT_PARRY_WINDOW_TICKS = 2;

    public static final int FAILED_PARRY_COOLDOWN_TICKS = 30;
    /**
     * A success cooldown is 10 ticks shorter than a failed one (20 vs 30).
     */
    public static final int SUCCESS_PARRY_COOLDOWN_TICKS = 20;

    public static final int PLAYER_FAILED_STUN_TICKS = 30;
    public static final int PLAYER_FAILED_VULNERABLE_TICKS = 30;

    public static final int SUCCESS_STUN_TICKS = 60;
    public static final int PERFECT_STUN_TICKS = 100;

    public static final int DAMAGE_BUFF_TICKS = 30;
    public static final int PERFECT_DAMAGE_BUFF_TICKS = 80;

    public static final float DAMAGE_MULTIPLIER = 2.0F;

    public static final int BOSS_REQUIRED_PARRIES = 5;
    public static final int BOSS_STUN_TICKS = 100;

    public static final int BOSS_DAMAGE_BUFF_TICKS = 50;
    public static final int BOSS_DAMAGE_REDUCTION_TICKS = 300;
    /**
     * Halves damage while DMCBossParryHelper holds an active reduction entry for the boss.
     */
    public static final float BOSS_DAMAGE_REDUCTION_MULTIPLIER = 0.5F;
    public static final float BOSS_DAMAGE_MULTIPLIER = 2.0F;

    public static final boolean PROJECTILE_NO_EFFECTS = true;

    /**
     * DMCParry compares with a strict greater-than, so a value of exactly 200 does not count as a
     * boss.
     */
    public static final float BOSS_HEALTH_THRESHOLD = 200.0F;

    private DMCConstants() {
    }
}

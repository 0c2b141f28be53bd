/*
 * Tuning values for the DMC parry style, counted in server ticks unless they are multipliers or
 * the health threshold.
 */
package com.teldebex.parrystyles.parry.dmc;

public final class DMCConstants {

    public static final int PARRY_WINDOW_TICKS = 5;

    /**
     * Integer division, so 5 / 2 gives a 2-tick perfect window.
     */
    public static final int PERFECT_PARRY_WINDOW_TICKS = PARRY_WINDOW_TICKS / 2;

    public static final int FAILED_PARRY_COOLDOWN_TICKS = 30;

    public static final int SUCCESS_PARRY_COOLDOWN_TICKS = 20;

    // PLAYER FAILS AGAINST A MOB
    public static final int PLAYER_FAILED_STUN_TICKS = 30;

    public static final int PLAYER_FAILED_VULNERABLE_TICKS = 30;

    public static final float PLAYER_FAILED_DAMAGE_MULTIPLIER = 1.5f;

    // PLAYER PARRY
    public static final int SUCCESS_STUN_TICKS = 60;

    public static final int PERFECT_STUN_TICKS = 100;

    public static final int DAMAGE_BUFF_TICKS = 30;

    public static final int PERFECT_DAMAGE_BUFF_TICKS = 80;

    public static final float DAMAGE_MULTIPLIER = 2.0f;

    // PARRY BOSS
    public static final int BOSS_REQUIRED_PARRIES = 5;

    public static final int BOSS_STUN_TICKS = 100;

    public static final int BOSS_DAMAGE_BUFF_TICKS = 50;

    public static final int BOSS_DAMAGE_REDUCTION_TICKS = 300;

    public static final float BOSS_DAMAGE_REDUCTION_MULTIPLIER = 0.5f;

    public static final float BOSS_DAMAGE_MULTIPLIER = 2.0f;

    // PROJECTILES
    public static final boolean PROJECTILE_NO_EFFECTS = true;

    // EXTRA
    public static final float BOSS_HEALTH_THRESHOLD = 200.0f;

    private DMCConstants() {
    }
}

/*
 * Holds speed and damage factors per thread for code run during a deflection; callers set both
 * with begin and must call end afterwards so the values don't carry over to later work on that
 * thread.
 */
package com.teldebex.parrystyles.parry.helper;

/**
 * Transient per-thread speed/damage parameters used while a deflection is performed.
 */
public final class UltrakillReflectionData {
    private UltrakillReflectionData() {}

    public static final ThreadLocal<Float> SPEED = ThreadLocal.withInitial(() -> 1.0f);
    public static final ThreadLocal<Float> DAMAGE = ThreadLocal.withInitial(() -> 1.0f);

    public static void begin(float speed, float damage) {
        SPEED.set(speed);
        DAMAGE.set(damage);
    }

    public static void end() {
        SPEED.remove();
        DAMAGE.remove();
    }

    /**
     * True only when either factor differs from the default 1.0, e.g. after begin(1.0f, 2.0f); end
     * restores both to 1.0.
     */
    public static boolean enabled() {
        return SPEED.get() != 1.0f || DAMAGE.get() != 1.0f;
    }
}

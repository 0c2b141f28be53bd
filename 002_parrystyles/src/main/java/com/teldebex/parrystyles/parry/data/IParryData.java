/*
 * Contract for per-player parry state: a style, five tick counters (parry window, immunity,
 * cooldown, successful parry, damage buff) and a hurt-animation flag. Each counter has a setter
 * and a decrement method, plus a default check that is true while the counter is above zero.
 * Callers count down once per tick and read the boolean checks.
 */
package com.teldebex.parrystyles.parry.data;

import com.teldebex.parrystyles.parry.ParryStyle;

public interface IParryData {

    ParryStyle getStyle();

    void setStyle(ParryStyle style);

    int getParryWindowTicks();

    void setParryWindowTicks(int ticks);

    void decrementParryWindowTicks();

    /**
     * Active means strictly positive: a window set to 1 is active until one more decrement brings
     * it to 0.
     */
    default boolean isParryWindowActive() {
        return getParryWindowTicks() > 0;
    }

    int getImmunityTicks();

    void setImmunityTicks(int ticks);

    void decrementImmunityTicks();

    default boolean hasImmunity() {
        return getImmunityTicks() > 0;
    }

    int getCooldownTicks();

    void setCooldownTicks(int ticks);

    void decrementCooldownTicks();

    default boolean hasCooldown() {
        return getCooldownTicks() > 0;
    }

    int getSuccessfulParryTicks();

    void setSuccessfulParryTicks(int ticks);

    void decrementSuccessfulParryTicks();

    default boolean hasSuccessfulParry() {
        return getSuccessfulParryTicks() > 0;
    }

    boolean shouldSuppressHurtAnimation();

    void setSuppressHurtAnimation(boolean suppress);

    int getDamageBuffTicks();

    void setDamageBuffTicks(int ticks);

    void decrementDamageBuffTicks();

    default boolean hasDamageBuff() {
        return getDamageBuffTicks() > 0;
    }

    void reset();
}

/*
 * Per-entity parry state: a chosen style, four countdown timers counted in ticks, and a
 * hurt-animation flag. Each timer is set to a length, counted down one step at a time, and reads
 * as active while it is above zero.
 */
package com.teldebex.parrystyles.capability;

import com.teldebex.parrystyles.parry.ParryStyle;

public interface IParryData {

    ParryStyle getStyle();
    void setStyle(ParryStyle style);

    int getParryWindowTicks();
    void setParryWindowTicks(int ticks);
    void decrementParryWindowTicks();

    /**
     * Active for any positive count, so with ParryData's clamping a window set to 3 stays active
     * through two decrements and ends on the third.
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

    void reset();
}

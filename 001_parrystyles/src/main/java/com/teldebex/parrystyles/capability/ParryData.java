/*
 * Default in-memory IParryData, one held by each ParryProvider. All counters stay non-negative:
 * setters clamp below at 0 and decrements stop at 0, so a timer set to 3 reads active for three
 * decrements and then rests at 0.
 */
package com.teldebex.parrystyles.capability;

import com.teldebex.parrystyles.parry.ParryStyle;

public class ParryData implements IParryData {

    private ParryStyle style;
    private int parryWindowTicks;
    private int immunityTicks;
    private int cooldownTicks;
    private int successfulParryTicks;
    private boolean suppressHurtAnimation;

    public ParryData() {
        // Starts from the same defaults that reset() restores, so a new instance and a reset one
        // are identical.
        this.reset();
    }

    @Override
    public ParryStyle getStyle() {
        return this.style;
    }

    @Override
    public void setStyle(ParryStyle style) {
        // Null falls back to STREET_FIGHTER, so getStyle never returns null; this also covers a
        // null coming back from ParryStyle.fromId during loading.
        this.style = style == null ? ParryStyle.STREET_FIGHTER : style;
    }
    @Override
    public int getParryWindowTicks() {
        return this.parryWindowTicks;
    }

    @Override
    public void setParryWindowTicks(int ticks) {
        // Negative input clamps to 0, e.g. setParryWindowTicks(-5) stores 0 and leaves the window
        // inactive.
        this.parryWindowTicks = Math.max(0, ticks);
    }

    @Override
    public void decrementParryWindowTicks() {
        // The guard keeps the count from dropping below 0 when this is called after the window has
        // already closed.
        if (this.parryWindowTicks > 0) {
            this.parryWindowTicks--;
        }
    }

    @Override
    public int getImmunityTicks() {
        return this.immunityTicks;
    }

    @Override
    public void setImmunityTicks(int ticks) {
        this.immunityTicks = Math.max(0, ticks);
    }

    @Override
    public void decrementImmunityTicks() {
        if (this.immunityTicks > 0) {
            this.immunityTicks--;
        }
    }

    @Override
    public int getCooldownTicks() {
        return this.cooldownTicks;
    }

    @Override
    public void setCooldownTicks(int ticks) {
        this.cooldownTicks = Math.max(0, ticks);
    }

    @Override
    public void decrementCooldownTicks() {
        if (this.cooldownTicks > 0) {
            this.cooldownTicks--;
        }
    }

    @Override
    public int getSuccessfulParryTicks() {
        return this.successfulParryTicks;
    }

    @Override
    public void setSuccessfulParryTicks(int ticks) {
        this.successfulParryTicks = Math.max(0, ticks);
    }

    @Override
    public void decrementSuccessfulParryTicks() {
        if (this.successfulParryTicks > 0) {
            this.successfulParryTicks--;
        }
    }

    @Override
    public boolean shouldSuppressHurtAnimation() {
        return this.suppressHurtAnimation;
    }

    @Override
    public void setSuppressHurtAnimation(boolean suppress) {
        // ParryStorage does not write this flag, so it lives only in memory and is cleared only by
        // reset or an explicit set.
        this.suppressHurtAnimation = suppress;
    }

    @Override
    public void reset() {
        this.style = ParryStyle.STREET_FIGHTER;
        this.parryWindowTicks = 0;
        this.immunityTicks = 0;
        this.cooldownTicks = 0;
        this.successfulParryTicks = 0;
        this.suppressHurtAnimation = false;
    }
}

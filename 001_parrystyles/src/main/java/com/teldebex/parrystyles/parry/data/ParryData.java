/*
 * Holds one player's parry state in memory: the selected style and three tick counters. The
 * setters clamp negative values to zero, and the decrements stop at zero, so a caller can
 * decrement every tick without checking first. A null style falls back to STREET_FIGHTER, so
 * getStyle never returns null.
 */
package com.teldebex.parrystyles.parry.data;

import com.teldebex.parrystyles.parry.ParryStyle;

public class ParryData implements IParryData {
    private ParryStyle style = ParryStyle.STREET_FIGHTER;

    private int immunityTicks = 0;
    private int successfulParryTicks = 0;
    private int damageBuffTicks = 0;

    @Override
    public ParryStyle getStyle() {
        return style;
    }

    @Override
    public void setStyle(ParryStyle style) {
        this.style = style == null ? ParryStyle.STREET_FIGHTER : style;
    }

    @Override
    public int getImmunityTicks() {
        return immunityTicks;
    }

    @Override
    public void setImmunityTicks(int ticks) {
        // Clamping means setImmunityTicks(-5) stores 0, so the counter stays in the range the
        // decrement expects.
        this.immunityTicks = Math.max(0, ticks);
    }

    @Override
    public void decrementImmunityTicks() {
        if (immunityTicks > 0) {
            immunityTicks--;
        }
    }

    @Override
    public int getSuccessfulParryTicks() {
        return successfulParryTicks;
    }

    @Override
    public void setSuccessfulParryTicks(int ticks) {
        this.successfulParryTicks = Math.max(0, ticks);
    }

    @Override
    public void decrementSuccessfulParryTicks() {
        if (successfulParryTicks > 0) {
            successfulParryTicks--;
        }
    }

    @Override
    public int getDamageBuffTicks() {
        return damageBuffTicks;
    }

    @Override
    public void setDamageBuffTicks(int ticks) {
        this.damageBuffTicks = Math.max(0, ticks);
    }

    @Override
    public void decrementDamageBuffTicks() {
        if (damageBuffTicks > 0) {
            damageBuffTicks--;
        }
    }
}

/*
 * Field-backed implementation of IParryData, created per player by ParryDataManager. Every tick
 * setter clamps negative input to 0 and every decrement stops at 0, so the counters never go
 * negative and the default checks in IParryData stay consistent. The constructor delegates to
 * reset. A new instance and a reset one therefore start the same way: style STREET_FIGHTER, all
 * counters 0, hurt-animation suppression off.
 */
package com.teldebex.parrystyles.parry.data;

import com.teldebex.parrystyles.parry.ParryStyle;

public class ParryData implements IParryData {

    /**
     * Never null after construction, because both reset and setStyle substitute STREET_FIGHTER for
     * null.
     */
    private ParryStyle style;

    private int parryWindowTicks;
    private int immunityTicks;
    private int cooldownTicks;
    private int successfulParryTicks;

    /**
     * Unlike the counters, this flag has no decrement. It stays set until
     * setSuppressHurtAnimation(false) or reset is called.
     */
    private boolean suppressHurtAnimation;

    private int damageBuffTicks;

    public ParryData() {
        reset();
    }

    @Override
    public ParryStyle getStyle() {
        return style;
    }

    @Override
    public void setStyle(ParryStyle style) {
        // ParryDataManager.loadStyle passes the result of ParryStyle.fromName straight in, so this
        // fallback decides the style whenever that result is null.
        this.style = style == null ? ParryStyle.STREET_FIGHTER : style;
    }

    @Override
    public int getParryWindowTicks() {
        return parryWindowTicks;
    }

    @Override
    public void setParryWindowTicks(int ticks) {
        // Example: setParryWindowTicks(-3) stores 0, which reads as no open window rather than a
        // negative count.
        this.parryWindowTicks = Math.max(0, ticks);
    }

    @Override
    public void decrementParryWindowTicks() {
        // The guard keeps an expired counter at 0, so a tick loop can keep calling this after
        // expiry without driving it negative.
        if (parryWindowTicks > 0) {
            parryWindowTicks--;
        }
    }

    @Override
    public int getImmunityTicks() {
        return immunityTicks;
    }

    @Override
    public void setImmunityTicks(int ticks) {
        this.immunityTicks = Math.max(0, ticks);
    }

    @Override
    public void decrementImmunityTicks() {
        if (immunityTicks > 0) {
            immunityTicks--;
        }
    }

    @Override
    public int getCooldownTicks() {
        return cooldownTicks;
    }

    @Override
    public void setCooldownTicks(int ticks) {
        this.cooldownTicks = Math.max(0, ticks);
    }

    @Override
    public void decrementCooldownTicks() {
        if (cooldownTicks > 0) {
            cooldownTicks--;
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
    public boolean shouldSuppressHurtAnimation() {
        return suppressHurtAnimation;
    }

    @Override
    public void setSuppressHurtAnimation(boolean suppress) {
        this.suppressHurtAnimation = suppress;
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

    @Override
    public void reset() {
        style = ParryStyle.STREET_FIGHTER;
        parryWindowTicks = 0;
        immunityTicks = 0;
        cooldownTicks = 0;
        successfulParryTicks = 0;
        suppressHurtAnimation = false;
        damageBuffTicks = 0;
    }
}

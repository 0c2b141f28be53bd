/*
 * Default IProjectileParryData, one per ProjectileParryProvider: the count starts at 0 and both
 * multipliers at 1.0, and reset() restores those values.
 */
package com.teldebex.parrystyles.capability.projectile;

public class ProjectileParryData implements IProjectileParryData {

    private int parryCount;
    private double damageMultiplier;
    private double speedMultiplier;

    public ProjectileParryData() {
        this.reset();
    }

    @Override
    public int getParryCount() {
        return this.parryCount;
    }

    @Override
    public void setParryCount(int count) {
        this.parryCount = Math.max(0, count);
    }

    @Override
    public void incrementParryCount() {
        // Unlike setParryCount, this applies no clamp; it only adds one.
        this.parryCount++;
    }

    @Override
    public double getDamageMultiplier() {
        return this.damageMultiplier;
    }

    @Override
    public void setDamageMultiplier(double multiplier) {
        // The setters floor at 0.0, but multiplyDamage and multiplySpeed apply the factor as
        // given.
        this.damageMultiplier = Math.max(0.0D, multiplier);
    }

    @Override
    public void multiplyDamage(double factor) {
        // Scaling compounds: from 1.0, two calls with 1.5 give 2.25, and a later set replaces the
        // product.
        this.damageMultiplier *= factor;
    }

    @Override
    public double getSpeedMultiplier() {
        return this.speedMultiplier;
    }

    @Override
    public void setSpeedMultiplier(double multiplier) {
        this.speedMultiplier = Math.max(0.0D, multiplier);
    }

    @Override
    public void multiplySpeed(double factor) {
        this.speedMultiplier *= factor;
    }

    @Override
    public void reset() {
        this.parryCount = 0;
        this.damageMultiplier = 1.0D;
        this.speedMultiplier = 1.0D;
    }
}

/*
 * Per-projectile parry record: a counter and two multipliers, damage and speed, each of which can
 * be set directly or scaled by a factor.
 */
package com.teldebex.parrystyles.capability.projectile;

public interface IProjectileParryData {

    int getParryCount();

    void setParryCount(int count);

    void incrementParryCount();

    double getDamageMultiplier();

    void setDamageMultiplier(double multiplier);

    void multiplyDamage(double factor);

    double getSpeedMultiplier();

    void setSpeedMultiplier(double multiplier);

    void multiplySpeed(double factor);

    void reset();
}

/*
 * Contract for one player's parry state: the chosen style plus three tick countdowns, each with a
 * setter and a single-step decrement.
 */
package com.teldebex.parrystyles.parry.data;

import com.teldebex.parrystyles.parry.ParryStyle;

public interface IParryData {
    ParryStyle getStyle();

    void setStyle(ParryStyle style);

    int getImmunityTicks();

    void setImmunityTicks(int ticks);

    void decrementImmunityTicks();

    int getSuccessfulParryTicks();

    void setSuccessfulParryTicks(int ticks);

    void decrementSuccessfulParryTicks();

    int getDamageBuffTicks();

    void setDamageBuffTicks(int ticks);

    void decrementDamageBuffTicks();
}

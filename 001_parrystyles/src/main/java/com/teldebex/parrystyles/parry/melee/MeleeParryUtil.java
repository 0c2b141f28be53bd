/*
 * Decides whether a damage source counts as a parryable melee hit by rejecting, in order, null
 * sources, projectile sources, sources without an attacker, and a fixed set of shared DamageSource
 * constants.
 */
package com.teldebex.parrystyles.parry.melee;

import net.minecraft.util.DamageSource;

public final class MeleeParryUtil {

    private MeleeParryUtil() {
    }

    /**
     * The constant checks compare by reference, so only the fourteen shared instances listed below
     * are rejected; a separately built source of the same kind passes.
     */
    public static boolean isParryableMelee(DamageSource source) {
        if (source == null) return false;

        // Projectile damage is not melee
        if (source.func_76352_a()) return false;

        // Must have a valid attacker
        if (source.func_76346_g() == null) return false;

        // Exclude common non-physical or environmental damage types
        if (source == DamageSource.field_76379_h) return false;
        if (source == DamageSource.field_76380_i) return false;
        if (source == DamageSource.field_76369_e) return false;
        if (source == DamageSource.field_76368_d) return false;
        if (source == DamageSource.field_76366_f) return false;
        if (source == DamageSource.field_76376_m) return false;
        if (source == DamageSource.field_82727_n) return false;
        if (source == DamageSource.field_76367_g) return false;
        if (source == DamageSource.field_190095_e) return false;
        if (source == DamageSource.field_76371_c) return false;
        if (source == DamageSource.field_76372_a) return false;
        if (source == DamageSource.field_76370_b) return false;
        if (source == DamageSource.field_180137_b) return false;
        if (source == DamageSource.field_220302_v) return false;

        // Any other non-projectile source with an attacker counts as melee.
        return true;
    }
}

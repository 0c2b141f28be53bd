/*
 * Entry point for melee parries: it looks up the handler for the attacker in MeleeHandlerRegistry
 * and lets it apply the reflected damage, and it does nothing for null entities.
 */
package com.teldebex.parrystyles.parry.melee;

import net.minecraft.entity.LivingEntity;

public final class MeleeParryHelper {

    private MeleeParryHelper() {}

    /**
     * Reflects melee damage back to the attacker.
     */
    public static void parry(LivingEntity attacker, LivingEntity defender, float originalDamage) {
        if (attacker == null || defender == null) return;

        IMeleeDamageHandler handler = MeleeHandlerRegistry.getHandler(attacker);
        if (handler == null) return;

        handler.reflectDamage(attacker, defender, originalDamage);
    }
}

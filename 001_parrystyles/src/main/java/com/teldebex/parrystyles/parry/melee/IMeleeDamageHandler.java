package com.teldebex.parrystyles.parry.melee;

import net.minecraft.entity.LivingEntity;

/**
 * The registry asks supports first and uses the first handler that accepts the attacker.
 */
public interface IMeleeDamageHandler {

    /**
     * Reflects melee damage back to the attacker.
     */
    void reflectDamage(LivingEntity attacker, LivingEntity defender, float originalDamage);

    /**
     * Returns whether this handler supports the given attacker type.
     */
    boolean supports(LivingEntity attacker);
}

/*
 * Fallback melee reflection that hits the attacker back for twice the incoming damage, credited to
 * the defender; for example, 5 incoming damage sends 10 back.
 */
package com.teldebex.parrystyles.parry.melee;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.DamageSource;

public class DefaultMeleeDamageHandler implements IMeleeDamageHandler {

    private static final float DAMAGE_MULTIPLIER = 2.0F;

    @Override
    public void reflectDamage(LivingEntity attacker, LivingEntity defender, float originalDamage) {
        if (attacker == null || defender == null) return;

        DamageSource source;
        // A player defender gets the player-specific source and any other living defender gets the
        // mob source, so the hit is attributed to the right kind of entity.
        if (defender instanceof PlayerEntity) {
            source = DamageSource.func_76365_a((PlayerEntity) defender);
        } else {
            source = DamageSource.func_76358_a(defender);
        }

        attacker.func_70097_a(source, originalDamage * DAMAGE_MULTIPLIER);
    }

    @Override
    public boolean supports(LivingEntity attacker) {
        return attacker != null;
    }
}

/*
 * Rewrites hurtServer's amount argument before the method body uses it. Up to three factors are
 * multiplied in: the registry multiplier when the direct source is a parried projectile, the
 * victim's DMC damage boost, and the attacker's DMC boss reduction. The factors stack; with values
 * of 2, 2 and 0.5, a hit of 6 becomes 6 × 2 × 2 × 0.5 = 12.
 */
package com.teldebex.parrystyles.mixin;

import com.teldebex.parrystyles.parry.dmc.DMCBossParryHelper;
import com.teldebex.parrystyles.parry.dmc.DMCStunHelper;
import com.teldebex.parrystyles.parry.helper.ParriedProjectileRegistry;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityDamageMixin {
    @ModifyVariable(method = "hurtServer", at = @At("HEAD"), ordinal = 0, argsOnly = true)
    private float parrystyles$modifyDamage(float amount, ServerLevel serverLevel, DamageSource damageSource) {
        LivingEntity victim = (LivingEntity) (Object) this;
        // getDirectEntity is the entity that physically struck, such as the projectile. getEntity
        // below is the entity credited with the attack, so the two checks look at different
        // entities.
        Entity directEntity = damageSource.getDirectEntity();
        if (directEntity instanceof Projectile projectile && ParriedProjectileRegistry.isParried(projectile)) {
            amount *= ParriedProjectileRegistry.getDamageMultiplier(projectile);
        }

        // The boost is looked up on the victim, not the attacker, so it raises the damage that
        // entity takes from any source.
        if (DMCStunHelper.isDamageBoostActive(victim)) {
            amount *= DMCStunHelper.getDamageMultiplier(victim);
        }

        Entity attacker = damageSource.getEntity();
        if (attacker instanceof LivingEntity livingAttacker
                && DMCBossParryHelper.hasDamageReduction(livingAttacker)) {
            amount *= DMCBossParryHelper.getDamageReductionMultiplier(livingAttacker);
        }

        return amount;
    }
}

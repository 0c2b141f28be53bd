package com.teldebex.parrystyles.mixin;

import com.teldebex.parrystyles.parry.dmc.DMCBossParryHelper;
import com.teldebex.parrystyles.parry.dmc.DMCStunHelper;
import com.teldebex.parrystyles.parry.helper.ParriedProjectileRegistry;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1309.class)
public abstract class LivingEntityDamageMixin {
    @ModifyVariable(method = "method_64397", at = @At("HEAD"), ordinal = 0, argsOnly = true)
    private float parrystyles$modifyDamage(float amount, class_3218 serverLevel, class_1282 damageSource) {
        class_1309 victim = (class_1309) (Object) this;
        class_1297 directEntity = damageSource.method_5526();
        if (directEntity instanceof class_1676 projectile && ParriedProjectileRegistry.isParried(projectile)) {
            amount *= ParriedProjectileRegistry.getDamageMultiplier(projectile);
        }

        if (DMCStunHelper.isDamageBoostActive(victim)) {
            amount *= DMCStunHelper.getDamageMultiplier(victim);
        }

        class_1297 attacker = damageSource.method_5529();
        if (attacker instanceof class_1309 livingAttacker
                && DMCBossParryHelper.hasDamageReduction(livingAttacker)) {
            amount *= DMCBossParryHelper.getDamageReductionMultiplier(livingAttacker);
        }

        return amount;
    }
}

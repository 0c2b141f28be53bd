/*
 * Intercepts LivingEntity.hurtServer at its head for server players. A player with positive
 * immunity ticks is refused the hit outright; otherwise ParryManager.tryDamageParry gets a chance
 * to parry it. Setting the return value to false cancels the rest of hurtServer, so the damage is
 * not applied. Other entities and client-side calls fall through unchanged.
 */
package com.teldebex.parrystyles.mixin;

import com.teldebex.parrystyles.parry.ParryManager;
import com.teldebex.parrystyles.parry.data.IParryData;
import com.teldebex.parrystyles.parry.data.ParryDataManager;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityCombatMixin {
    @Inject(method = "hurtServer", at = @At("HEAD"), cancellable = true)
    private void parrystyles$tryParry(ServerLevel level, DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        LivingEntity entity = (LivingEntity) (Object) this;
        if (entity.level().isClientSide()) {
            return;
        }

        if (entity instanceof ServerPlayer player) {
            IParryData data = ParryDataManager.get(player);
            // Null data only skips the immunity check; the parry attempt below still runs.
            if (data != null && data.getImmunityTicks() > 0) {
                cir.setReturnValue(false);
                return;
            }

            // A failed parry leaves cir untouched, so hurtServer continues with the hit as it
            // arrived.
            boolean parried = ParryManager.tryDamageParry(player, source, amount);
            if (parried) {
                cir.setReturnValue(false);
            }
        }
    }
}

package com.teldebex.parrystyles.mixin;

import com.teldebex.parrystyles.parry.ParryManager;
import com.teldebex.parrystyles.parry.data.IParryData;
import com.teldebex.parrystyles.parry.data.ParryDataManager;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityCombatMixin {
    @Inject(method = "method_64397", at = @At("HEAD"), cancellable = true)
    private void parrystyles$tryParry(class_3218 level, class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 entity = (class_1309) (Object) this;
        if (entity.method_73183().method_8608()) {
            return;
        }

        if (entity instanceof class_3222 player) {
            IParryData data = ParryDataManager.get(player);
            if (data != null && data.getImmunityTicks() > 0) {
                cir.setReturnValue(false);
                return;
            }

            boolean parried = ParryManager.tryDamageParry(player, source, amount);
            if (parried) {
                cir.setReturnValue(false);
            }
        }
    }
}

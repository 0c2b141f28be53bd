/*
 * Injects at the start of the living entity's entity-event handler. While a client-side counter is
 * positive, it suppresses hurt-related events, using up one count for each event it suppresses.
 */
package com.teldebex.parrystyles.mixin;

import com.teldebex.parrystyles.client.ClientParryState;

import net.minecraft.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {
    @Shadow
    public int field_70737_aN; // hurtTime
    @Shadow
    public int field_70738_aO; // maxHurtTime

    @Inject(method = "handleEntityEvent", at = @At("HEAD"), cancellable = true)
    private void parrystyles$cancelHurtEffects(byte id, CallbackInfo ci) {
        // 2 = hurt, 33/36/37/44 = hurt variants (thorns, drown, burn, berry bush)
        if (id == 2 || id == 33 || id == 36 || id == 37 || id == 44) {
            // Each matching event uses up one count, and resetting both hurt timers before
            // cancelling keeps the hurt animation from playing. At zero counts, events pass
            // through untouched.
            if (ClientParryState.cancelNextHurtAnimations > 0) {
                ClientParryState.cancelNextHurtAnimations--;
                field_70737_aN = 0;
                field_70738_aO = 0;
                ci.cancel();
            }
        }
    }
}

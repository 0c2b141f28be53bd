/*
 * Runs at the start of class_1309's method_5773 for every living entity. While
 * DMCStunHelper.isStunned reports the entity stunned, it reapplies the movement, sprint and jump
 * resets, plus path and target resets for class_1308 mobs, on each call. Nothing is cancelled, so
 * the original method still runs afterward, and the stun holds only as long as isStunned stays
 * true.
 */
package com.teldebex.parrystyles.mixin;

import com.teldebex.parrystyles.parry.dmc.DMCStunHelper;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityTickMixin {
    @Inject(method = "method_5773", at = @At("HEAD"))
    private void parrystyles$tick(CallbackInfo ci) {
        class_1309 entity = (class_1309) (Object) this;

        // Entities that are not stunned pay only this one check per call.
        if (!DMCStunHelper.isStunned(entity)) {
            return;
        }

        // Stop movement
        entity.method_18799(class_243.field_1353);
        entity.field_6037 = true;

        // Stop sprinting + jumping
        entity.method_5728(false);
        entity.method_6100(false);

        // If mob: stop path + target
        if (entity instanceof class_1308 mob) {
            // method_5942 is called twice; this null check guards the second call.
            if (mob.method_5942() != null) {
                mob.method_5942().method_6340();
            }

            mob.method_5980(null);
        }
    }
}

package com.teldebex.parrystyles.mixin;

import com.teldebex.parrystyles.parry.dmc.DMCStunHelper;

import net.minecraft.class_1308;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1308.class)
public abstract class MobMixin {
    @Inject(method = "method_6023", at = @At("HEAD"), cancellable = true)
    private void parrystyles$blockMobAI(CallbackInfo ci) {
        class_1308 mob = (class_1308) (Object) this;

        // Unstunned mobs run the original method as usual. For stunned ones it is skipped entirely
        // for this call.
        if (!DMCStunHelper.isStunned(mob)) return;

        mob.method_5942().method_6340(); // stop navigation
        mob.method_5980(null);           // forget target

        ci.cancel();
    }
}

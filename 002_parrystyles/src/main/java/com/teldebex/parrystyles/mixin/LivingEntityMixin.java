package com.teldebex.parrystyles.mixin;

import com.teldebex.parrystyles.client.ClientParryState;
import com.teldebex.parrystyles.client.feedback.DMCClientStunManager;
import com.teldebex.parrystyles.parry.dmc.DMCStunHelper;

import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to handle parry and DMC stun effects:
 * - Cancel hurt effects for parried hits
 * - Block movement of stunned entities
 */
@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    @Shadow
    public int field_6235;

    @Shadow
    public int field_6254;

    // ── Cancellation of hit effects during parry ────────────────────────────────
    // Cancels the hurt-related status events of an entity whose hurt animation
    // was marked for cancellation by a parry.
    @Inject(method = "method_5711", at = @At("HEAD"), cancellable = true)
    private void parrystyles$cancelHurtEffects(byte status, CallbackInfo ci) {
        // Only handle the status codes we know about
        if (status != 2 && status != 33 && status != 36 && status != 37 && status != 44) {
            return;
        }
        class_1309 self = (class_1309) (Object) this;
        // Consumes the pending cancel flag for this entity
        if (ClientParryState.consumeCancelHurtAnimation(self.method_5628())) {
            // Clear the hurt timers so no hurt animation shows
            this.field_6235 = 0;
            this.field_6254 = 0;
            ci.cancel();
        }
    }

    // ── Movement block (prevents stunned entities from walking) ─────────
    @Inject(method = "method_6091", at = @At("HEAD"), cancellable = true)
    private void parrystyles$blockMovement(class_243 movementInput, CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        // Block movement if the entity is stunned, or if it is the local
        // client player and the client-side stun is active
        boolean isClientLocalPlayerUiStun = self == class_310.method_1551().field_1724
                && DMCClientStunManager.isStunned();

        if (!DMCStunHelper.isStunned(self) && !isClientLocalPlayerUiStun) {
            return;
        }

        self.method_18799(class_243.field_1353);

        ci.cancel();
    }
}

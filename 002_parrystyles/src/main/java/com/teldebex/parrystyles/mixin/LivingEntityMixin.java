package com.teldebex.parrystyles.mixin;

import com.teldebex.parrystyles.client.ClientParryState;
import com.teldebex.parrystyles.client.feedback.DMCClientStunManager;
import com.teldebex.parrystyles.parry.dmc.DMCStunHelper;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraft.client.Minecraft;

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
@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {

    @Shadow
    public int hurtTime;

    @Shadow
    public int hurtDuration;

    // ── Cancellation of hit effects during parry ────────────────────────────────
    // Cancels the hurt-related status events of an entity whose hurt animation
    // was marked for cancellation by a parry.
    @Inject(method = "handleEntityEvent", at = @At("HEAD"), cancellable = true)
    private void parrystyles$cancelHurtEffects(byte status, CallbackInfo ci) {
        // Only handle the status codes we know about
        if (status != 2 && status != 33 && status != 36 && status != 37 && status != 44) {
            return;
        }
        LivingEntity self = (LivingEntity) (Object) this;
        // Consumes the pending cancel flag for this entity
        if (ClientParryState.consumeCancelHurtAnimation(self.getId())) {
            // Clear the hurt timers so no hurt animation shows
            this.hurtTime = 0;
            this.hurtDuration = 0;
            ci.cancel();
        }
    }

    // ── Movement block (prevents stunned entities from walking) ─────────
    @Inject(method = "travel", at = @At("HEAD"), cancellable = true)
    private void parrystyles$blockMovement(Vec3 movementInput, CallbackInfo ci) {
        LivingEntity self = (LivingEntity) (Object) this;
        // Block movement if the entity is stunned, or if it is the local
        // client player and the client-side stun is active
        boolean isClientLocalPlayerUiStun = self == Minecraft.getInstance().player
                && DMCClientStunManager.isStunned();

        if (!DMCStunHelper.isStunned(self) && !isClientLocalPlayerUiStun) {
            return;
        }

        self.setDeltaMovement(Vec3.ZERO);

        ci.cancel();
    }
}

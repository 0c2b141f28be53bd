/*
 * Hooks two class_1676 methods and does nothing whenever method_73183().method_8608() is true. At
 * the head of method_7488, hit results of type class_3966 with a non-null target go to
 * ProjectileImpactEvents.onProjectileHit, and a true result cancels the original hit handling. At
 * the return of method_59859, a projectile qualifies if the method returned true,
 * ParriedProjectileRegistry lists it as parried, and it has not been boosted yet. Such a
 * projectile has its method_18798 vector multiplied by PROJECTILE_SPEED_MULTIPLIER, is marked as
 * boosted, and gets field_64356 set.
 */
package com.teldebex.parrystyles.mixin;

import com.teldebex.parrystyles.config.ParryConstants;
import com.teldebex.parrystyles.event.combat.ProjectileImpactEvents;
import com.teldebex.parrystyles.parry.helper.ParriedProjectileRegistry;

import net.minecraft.class_10583;
import net.minecraft.class_1297;
import net.minecraft.class_1676;
import net.minecraft.class_239;
import net.minecraft.class_3966;
import net.minecraft.class_9109;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1676.class)
public abstract class ProjectileMixin {

    @Inject(method = "method_7488", at = @At("HEAD"), cancellable = true)
    private void parrystyles$projectileHit(class_239 result, CallbackInfo ci) {
        // Only class_3966 results carry a target here; any other result type leaves the method
        // untouched.
        if (!(result instanceof class_3966 hitResult)) {
            return;
        }

        class_1676 projectile = (class_1676) (Object) this;
        class_1297 target = hitResult.method_17782();

        if (target == null) {
            return;
        }

        if (projectile.method_73183().method_8608()) {
            return;
        }

        // False lets the original hit logic run as usual.
        boolean handled = ProjectileImpactEvents.onProjectileHit(projectile, target);

        if (handled) {
            ci.cancel();
        }
    }

    @Inject(method = "method_59859", at = @At("RETURN"))
    private void parrystyles$afterDeflect(
            class_9109 projectileDeflection,
            @Nullable class_1297 entity,
            @Nullable class_10583<class_1297> entityReference,
            boolean byAttack,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // A false return from the original method means nothing further happens.
        if (!cir.getReturnValue()) {
            return;
        }

        class_1676 projectile = (class_1676) (Object) this;

        if (projectile.method_73183().method_8608()) {
            return;
        }

        // Only apply to parried projectiles
        if (!ParriedProjectileRegistry.isParried(projectile)) {
            return;
        }

        // The marker makes the boost happen once. Without it, each later call on the same
        // projectile would scale again: with a multiplier of 2, a speed of 1 would become 2, then
        // 4.
        if (ParriedProjectileRegistry.hasSpeedBoost(projectile)) {
            return;
        }

        // Scales the current method_18798 vector by the constant and passes the result to
        // method_18799.
        projectile.method_18799(projectile.method_18798().method_1021(ParryConstants.PROJECTILE_SPEED_MULTIPLIER));
        ParriedProjectileRegistry.markSpeedBoost(projectile);
        projectile.field_64356 = true;
    }
}

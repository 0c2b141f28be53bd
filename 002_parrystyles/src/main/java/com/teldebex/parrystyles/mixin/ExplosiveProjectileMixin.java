/*
 * Applies to five class_1676 subclasses and hooks the head of method_7488, routing entity hits
 * through ProjectileImpactEvents.onProjectileHit. When that call returns true, the rest of
 * method_7488 is cancelled and its usual impact does not happen.
 */
package com.teldebex.parrystyles.mixin;

import com.teldebex.parrystyles.event.combat.ProjectileImpactEvents;

import net.minecraft.class_1670;
import net.minecraft.class_1674;
import net.minecraft.class_1676;
import net.minecraft.class_1677;
import net.minecraft.class_1687;
import net.minecraft.class_239;
import net.minecraft.class_3966;
import net.minecraft.class_9236;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin({class_1674.class, class_1677.class, class_1670.class, class_1687.class, class_9236.class})
public abstract class ExplosiveProjectileMixin {
    @Inject(method = "method_7488", at = @At("HEAD"), cancellable = true)
    private void parrystyles$cancelExplosiveImpactOnParry(class_239 result, CallbackInfo ci) {
        // Results that are not a class_3966 pass through untouched, so only entity hits can be
        // intercepted.
        if (!(result instanceof class_3966 entityHit)) {
            return;
        }

        class_1676 projectile = (class_1676) (Object) this;
        // Returns early when method_8608 on method_73183 is true, so the parry check runs only
        // when that is false.
        if (projectile.method_73183().method_8608()) {
            return;
        }

        boolean handled = ProjectileImpactEvents.onProjectileHit(projectile, entityHit.method_17782());
        if (handled) {
            ci.cancel();
        }
    }
}

/*
 * Makes class_898's method_3950 return false for a class_8113.class_8123 entity when the string
 * reached through method_48915().method_10866().method_10955() equals POPUP_OWNER_PREFIX followed
 * by the local player's method_5667 value. Every other entity is left to the original check.
 */
package com.teldebex.parrystyles.mixin.client;

import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_4604;
import net.minecraft.class_8113;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net/minecraft/class_898")
public abstract class CombatPopupVisibilityMixin {
    /**
     * The local player's method_5667 value is appended to this prefix, so only popups tagged for
     * that player match.
     */
    private static final String POPUP_OWNER_PREFIX = "parrystyles:combat_popup:";

    @Inject(method = "method_3950", at = @At("HEAD"), cancellable = true)
    private void parrystyles$hideOwnCombatPopup(class_1297 entity,
                                                class_4604 frustum,
                                                double x,
                                                double y,
                                                double z,
                                                CallbackInfoReturnable<Boolean> cir) {
        class_310 minecraft = class_310.method_1551();
        // Nothing is hidden before field_1724 exists, and entities of other types are never
        // affected.
        if (minecraft.field_1724 == null || !(entity instanceof class_8113.class_8123 display)) {
            return;
        }

        String insertion = display.method_48915().method_10866().method_10955();
        // Calling equals on the built string means a null insertion cannot throw; it simply fails
        // to match and the original check runs.
        if ((POPUP_OWNER_PREFIX + minecraft.field_1724.method_5667()).equals(insertion)) {
            cir.setReturnValue(false);
        }
    }
}

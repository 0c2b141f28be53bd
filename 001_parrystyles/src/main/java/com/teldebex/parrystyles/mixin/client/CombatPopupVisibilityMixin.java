package com.teldebex.parrystyles.mixin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hides the local player's own parry combat popups.
 *
 * Popups are text displays whose text style insertion carries the owning
 * player's UUID; those matching the local player are not rendered.
 */
@Mixin(targets = "net.minecraft.client.renderer.entity.EntityRenderDispatcher")
public abstract class CombatPopupVisibilityMixin {

    @Inject(method = "shouldRender", at = @At("HEAD"), cancellable = true)
    private void parrystyles$hideOwnCombatPopup(Entity entity, Frustum frustum, double x, double y, double z,
                                                CallbackInfoReturnable<Boolean> cir) {
        Minecraft minecraft = Minecraft.getInstance();
        // Only text displays can carry a popup. With no local player there is no UUID to match.
        if (minecraft.player == null || !(entity instanceof Display.TextDisplay display)) return;

        String insertion = display.getText().getStyle().getInsertion();
        // Example: "parrystyles:combat_popup:" followed by the player's UUID string. Other
        // players' popups do not match, so they still render.
        String ownPopupId = "parrystyles:combat_popup:" + minecraft.player.getUUID();
        // equals is called on the built id, so a null insertion just yields false.
        if (ownPopupId.equals(insertion)) {
            cir.setReturnValue(false);
        }
    }
}

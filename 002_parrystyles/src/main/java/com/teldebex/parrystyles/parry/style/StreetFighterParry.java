/*
 * Handles parries for the street fighter style. Projectile parries and damage parries both go
 * through one shared routine. Once the inherited canParry check passes, that routine consumes the
 * window, grants immunity, marks the parry, starts a cooldown and then sends feedback. Non-player
 * entities never parry here, and the projectile itself is not touched by this class.
 */
package com.teldebex.parrystyles.parry.style;

import com.teldebex.parrystyles.network.NetworkHandler;
import com.teldebex.parrystyles.network.payload.CancelHurtAnimationPayload;
import com.teldebex.parrystyles.network.payload.TechBonusPayload;
import com.teldebex.parrystyles.parry.AbstractParryStyle;
import com.teldebex.parrystyles.parry.ParryStyle;
import com.teldebex.parrystyles.parry.feedback.StreetFighterFeedbackHelper;
import com.teldebex.parrystyles.parry.feedback.WorldCombatPopupManager;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.server.level.ServerPlayer;

public class StreetFighterParry extends AbstractParryStyle {

    /**
     * The cooldown is 8 ticks, shorter than the 10 ticks of immunity granted by the same parry.
     */
    private static final int COOLDOWN_TICKS = 8;
    private static final int IMMUNITY_TICKS = 10;
    private static final int SUCCESSFUL_PARRY_TICKS = 1;

    @Override
    public ParryStyle getStyle() {
        return ParryStyle.STREET_FIGHTER;
    }

    @Override
    public void tick(ServerPlayer player) {
    }

    @Override
    public void openParryWindow(ServerPlayer player) {
    }

    @Override
    public boolean tryProjectileParry(ServerPlayer player, Projectile projectile) {
        return performParry(player, null);
    }

    @Override
    public boolean tryDamageParry(LivingEntity entity, DamageSource source, float damage) {
        // Only server players can parry, and any damage source is accepted without a check on its
        // kind.
        if (entity instanceof ServerPlayer player) {
            return performParry(player, source);
        }

        return false;
    }

    private boolean performParry(ServerPlayer player, DamageSource source) {
        // When the check fails nothing is changed and the caller gets false.
        if (!canParry(player)) {
            return false;
        }

        consumeWindow(player);
        setImmunity(player, IMMUNITY_TICKS);
        markSuccessfulParry(player, SUCCESSFUL_PARRY_TICKS);
        setCooldown(player, COOLDOWN_TICKS);

        StreetFighterFeedbackHelper.playParryFeedback(player);
        // Both payloads go only to the parrying player and carry that player's entity id; the
        // world popup follows.
        NetworkHandler.sendToPlayer(player, new CancelHurtAnimationPayload(player.getId()));
        NetworkHandler.sendToPlayer(player, new TechBonusPayload(player.getId(), true));
        WorldCombatPopupManager.showTechBonus(player);
        return true;
    }
}

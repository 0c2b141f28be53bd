package com.teldebex.parrystyles.parry.style;

import com.teldebex.parrystyles.network.NetworkHandler;
import com.teldebex.parrystyles.network.payload.CancelHurtAnimationPayload;
import com.teldebex.parrystyles.network.payload.TechBonusPayload;
import com.teldebex.parrystyles.parry.AbstractParryStyle;
import com.teldebex.parrystyles.parry.ParryStyle;
import com.teldebex.parrystyles.parry.feedback.StreetFighterFeedbackHelper;
import com.teldebex.parrystyles.parry.feedback.WorldCombatPopupManager;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_3222;

/**
 * Parries any damage or projectile as long as canParry allows it. A success grants immunity,
 * blocks further parries for a cooldown and sends the tech-bonus feedback.
 */
public class StreetFighterParry extends AbstractParryStyle {

    private static final int COOLDOWN_TICKS = 8;
    private static final int IMMUNITY_TICKS = 10;
    private static final int SUCCESSFUL_PARRY_TICKS = 1;

    @Override
    public ParryStyle getStyle() {
        return ParryStyle.STREET_FIGHTER;
    }

    @Override
    public void tick(class_3222 player) {
    }

    @Override
    public void openParryWindow(class_3222 player) {
    }

    @Override
    public boolean tryProjectileParry(class_3222 player, class_1676 projectile) {
        return performParry(player, null);
    }

    @Override
    public boolean tryDamageParry(class_1309 entity, class_1282 source, float damage) {
        // Only players can parry. For other entities this returns false and the damage goes
        // through.
        if (entity instanceof class_3222 player) {
            return performParry(player, source);
        }

        return false;
    }

    private boolean performParry(class_3222 player, class_1282 source) {
        if (!canParry(player)) {
            return false;
        }

        consumeWindow(player);
        // Immunity lasts 10 ticks and the cooldown 8, so the player stays immune for 2 ticks after
        // the next parry becomes possible.
        setImmunity(player, IMMUNITY_TICKS);
        markSuccessfulParry(player, SUCCESSFUL_PARRY_TICKS);
        setCooldown(player, COOLDOWN_TICKS);

        StreetFighterFeedbackHelper.playParryFeedback(player);
        // The state changes above come before these packets, so they fire only for a parry that
        // has already been recorded.
        NetworkHandler.sendToPlayer(player, new CancelHurtAnimationPayload(player.method_5628()));
        NetworkHandler.sendToPlayer(player, new TechBonusPayload(player.method_5628(), true));
        WorldCombatPopupManager.showTechBonus(player);
        return true;
    }
}

/*
 * Implements a parry that succeeds whenever canParry allows it, for projectiles and damage alike,
 * without looking at the projectile, source or amount. A success consumes the window, sets 4 ticks
 * of immunity, marks the parry for 1 tick and starts an 8-tick cooldown. It then plays feedback
 * and sends packets to the parrying player and to nearby players. The static helpers read and
 * refresh the same immunity count, which is stored in the PARRY_DATA capability.
 */
package com.teldebex.parrystyles.parry.style;

import com.teldebex.parrystyles.capability.IParryData;
import com.teldebex.parrystyles.capability.ParryCapability;
import com.teldebex.parrystyles.network.NetworkHandler;
import com.teldebex.parrystyles.network.packet.s2c.S2CCancelHurtAnimationPacket;
import com.teldebex.parrystyles.network.packet.s2c.S2CTechBonusPacket;
import com.teldebex.parrystyles.parry.AbstractParryStyle;
import com.teldebex.parrystyles.parry.ParryStyle;
import com.teldebex.parrystyles.parry.feedback.StreetFighterFeedbackHelper;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraft.util.DamageSource;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * Street Fighter parry style.
 */
public class StreetFighterParry extends AbstractParryStyle {
    private static final int COOLDOWN_TICKS = 8;
    private static final int IMMUNITY_TICKS = 4;
    private static final int SUCCESSFUL_PARRY_TICKS = 1;

    @Override
    public ParryStyle getStyle() {
        return ParryStyle.STREET_FIGHTER;
    }

    @Override
    public void openParryWindow(ServerPlayerEntity player) {
    }

    @Override
    public boolean tryProjectileParry(ServerPlayerEntity player, ProjectileEntity projectile) {
        return performParry(player);
    }

    @Override
    public boolean tryDamageParry(ServerPlayerEntity player, DamageSource source, float amount) {
        return performParry(player);
    }

    @Override
    public void tick(ServerPlayerEntity player) {
    }

    private boolean performParry(ServerPlayerEntity player) {
        // A refused parry returns before any state changes, so nothing is consumed and no packet
        // is sent.
        if (!canParry(player)) {
            return false;
        }

        consumeWindow(player);
        setImmunity(player, IMMUNITY_TICKS);
        markSuccessfulParry(player, SUCCESSFUL_PARRY_TICKS);
        setCooldown(player, COOLDOWN_TICKS);

        StreetFighterFeedbackHelper.playParryFeedback(player);

        // Cancel the hurt animation on the parrying player, then send the tech-bonus notice
        // to them and to every other player within 64 blocks.
        NetworkHandler.CHANNEL.send(
            PacketDistributor.PLAYER.with(() -> player),
            new S2CCancelHurtAnimationPacket()
        );

        // The true flag marks the copy sent to the parrying player, while the observers in the
        // loop below get false.
        NetworkHandler.CHANNEL.send(
            PacketDistributor.PLAYER.with(() -> player),
            new S2CTechBonusPacket(player.func_145782_y(), true)
        );

        for (ServerPlayerEntity other : player.func_71121_q().func_73046_m().func_184103_al().func_181057_v()) {
            // Skips the parrying player, who already got its own packet, and any player for whom
            // func_71121_q returns a different object than it does for the parrying player.
            if (other == player || other.func_71121_q() != player.func_71121_q()) {
                continue;
            }

            if (other.func_70068_e(player) <= 64 * 64) {
                NetworkHandler.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> other),
                    new S2CTechBonusPacket(player.func_145782_y(), false)
                );
            }
        }

        return true;
    }

    /**
     * Resets parry immunity to the full immunity duration.
     */
    public static void refreshImmunity(ServerPlayerEntity player) {
        if (player == null) {
            return;
        }

        // Sets the count back to IMMUNITY_TICKS (4) rather than adding to it; a player without the
        // PARRY_DATA capability is left unchanged.
        player.getCapability(ParryCapability.PARRY_DATA).ifPresent(data -> data.setImmunityTicks(IMMUNITY_TICKS));
    }

    public static boolean hasImmunity(ServerPlayerEntity player) {
        if (player == null) {
            return false;
        }

        // A missing capability counts as no immunity.
        IParryData data = player.getCapability(ParryCapability.PARRY_DATA).orElse(null);
        return data != null && data.getImmunityTicks() > 0;
    }
}

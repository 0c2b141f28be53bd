package com.teldebex.parrystyles.event.combat;

import com.teldebex.parrystyles.parry.IParryStyle;
import com.teldebex.parrystyles.parry.ParryManager;
import com.teldebex.parrystyles.parry.ParryStyle;
import com.teldebex.parrystyles.parry.ParryValidation;
import com.teldebex.parrystyles.parry.style.StreetFighterParry;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Zeroes damage when damage-parry conditions are met RIGHT BEFORE health reduction is applied.
 * Uses LivingDamageEvent to ensure we're late in the damage calculation pipeline.
 */
@Mod.EventBusSubscriber(modid = "parrystyles", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DamageAppliedEvents {

    private DamageAppliedEvents() {
    }

    @SubscribeEvent
    public static void onLivingDamage(final LivingDamageEvent event) {
        // Another handler already cancelled this damage, so there is nothing to zero.
        if (event.isCanceled()) {
            return;
        }

        final LivingEntity target = event.getEntityLiving();
        if (!(target instanceof ServerPlayerEntity)) {
            return;
        }

        final ServerPlayerEntity player = (ServerPlayerEntity) target;
        final IParryStyle style = ParryManager.getCurrentStyle(player);

        // Only need late-stage handling for street fighter style.
        if (style.getStyle() != ParryStyle.STREET_FIGHTER) {
            return;
        }

        // Fast-path coordinator window: zero the damage immediately and bail.
        if (StreetFighterParry.hasImmunity(player)) {
            // While immunity holds, damage is zeroed without validation and without calling
            // tryDamageParry.
            event.setAmount(0f);
            // The same three resets follow a successful parry below, so change both places
            // together.
            player.func_213317_d(Vector3d.field_186680_a);
            player.field_70160_al = true;
            player.field_70143_R = 0f;
            return;
        }

        // Validation runs first, so a failed check never reaches the style's parry logic.
        if (!ParryValidation.canParryDamage(player, event.getSource())) {
            return;
        }

        if (!style.tryDamageParry(player, event.getSource(), event.getAmount())) {
            return;
        }

        // Reached only when validation passes and the style reports a successful parry.
        event.setAmount(0f);

        // Symmetric stabilization.
        player.func_213317_d(Vector3d.field_186680_a);
        player.field_70160_al = true;
        player.field_70143_R = 0f;
    }
}

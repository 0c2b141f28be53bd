/*
 * Contract each parry style fulfils: ParryManager opens windows through it, forwards damage and
 * projectile hits for a true-or-false parry result, and reports window expiry and per-tick updates
 * to it.
 */
package com.teldebex.parrystyles.parry;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.server.level.ServerPlayer;

public interface IParryStyle {

    ParryStyle getStyle();

    void openParryWindow(ServerPlayer player);

    boolean tryProjectileParry(ServerPlayer player, Projectile projectile);

    boolean tryDamageParry(LivingEntity entity, DamageSource source, float amount);

    void onParryWindowExpired(ServerPlayer player);

    default void tick(ServerPlayer player) {
    }
}

package com.teldebex.parrystyles.parry;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraft.util.DamageSource;

/**
 * Interface for all parry style implementations.
 */
public interface IParryStyle {

    /**
     * Returns the parry style enum represented by this implementation.
     */
    ParryStyle getStyle();


    /**
     * Called after the base parry window has been opened.
     */
    default void openParryWindow(ServerPlayerEntity player) {}


    /**
     * Attempt to parry a projectile.
     *
     * @return true if parry succeeded
     */
    boolean tryProjectileParry(ServerPlayerEntity player, ProjectileEntity projectile);


    /**
     * Attempt to parry direct damage.
     *
     * @return true if the hit was parried
     */
    boolean tryDamageParry(ServerPlayerEntity player, DamageSource source, float amount);


    /**
     * Called every time the parry system ticks the player.
     */
    default void tick(ServerPlayerEntity player) {}

}

package com.teldebex.parrystyles.mixin;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Mixin accessor exposing Entity.markHurt() for forcing client velocity sync.
 */
@Mixin(Entity.class)
public interface EntityAccessor {
    /**
     * The prefix keeps the invoker from clashing with names on Entity.
     */
    @Invoker("markHurt")
    void parrystyles$markHurt();
}

/*
 * Targets the arrow entity class as a mixin but adds no behaviour.
 */
package com.teldebex.parrystyles.mixin;

import net.minecraft.entity.projectile.AbstractArrowEntity;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(AbstractArrowEntity.class)
public abstract class AbstractArrowEntityMixin {
}

/*
 * A mixin accessor that exposes AbstractArrow's baseDamage field for reading and writing on any
 * arrow instance, so other code can scale an arrow's damage.
 */
package com.teldebex.parrystyles.mixin;

import net.minecraft.world.entity.projectile.arrow.AbstractArrow;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractArrow.class)
public interface AbstractArrowAccessor {
    @Accessor("baseDamage")
    double parrystyles$getBaseDamage();

    @Accessor("baseDamage")
    void parrystyles$setBaseDamage(double value);
}

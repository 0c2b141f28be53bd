package com.teldebex.parrystyles.mixin;

import net.minecraft.class_1665;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1665.class)
public interface AbstractArrowAccessor {
    @Accessor("field_7571")
    double parrystyles$getBaseDamage();

    @Accessor("field_7571")
    void parrystyles$setBaseDamage(double value);
}

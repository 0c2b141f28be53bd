package com.teldebex.parrystyles.parry;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_3222;

/**
 * One parry behaviour per ParryStyle. getStyle must return the key the style is registered or
 * selected under.
 */
public interface IParryStyle {

    ParryStyle getStyle();

    void openParryWindow(class_3222 player);

    boolean tryProjectileParry(class_3222 player, class_1676 projectile);

    boolean tryDamageParry(class_1309 entity, class_1282 source, float amount);

    void onParryWindowExpired(class_3222 player);

    /**
     * Runs on every ParryManager.tick; the default does nothing.
     */
    default void tick(class_3222 player) {
    }
}

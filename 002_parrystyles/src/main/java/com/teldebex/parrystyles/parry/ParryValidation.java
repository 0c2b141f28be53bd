package com.teldebex.parrystyles.parry;

import com.teldebex.parrystyles.parry.dmc.DMCStunHelper;
import com.teldebex.parrystyles.parry.state.IParryState;
import com.teldebex.parrystyles.parry.state.ParryStateManager;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_1839;
import net.minecraft.class_3222;

public final class ParryValidation {

    private ParryValidation() {
    }

    /**
     * The source is only null-checked, not inspected, so this currently matches
     * canParryProjectile.
     */
    public static boolean canParryDamage(class_3222 player, class_1282 source) {
        if (player == null || source == null) {
            return false;
        }

        return !DMCStunHelper.isStunned(player)
                && !isBlockingWithItem(player)
                && hasActiveWindow(player);
    }

    public static boolean canParryProjectile(class_3222 player, class_1676 projectile) {
        if (player == null || projectile == null) {
            return false;
        }

        return !DMCStunHelper.isStunned(player)
                && !isBlockingWithItem(player)
                && hasActiveWindow(player);
    }

    /**
     * True if method_6039 holds, or if method_6115 holds and the item from method_6030 reports
     * field_8949.
     */
    public static boolean isBlockingWithItem(class_3222 player) {
        if (player == null) {
            return false;
        }

        return player.method_6039()
                || (player.method_6115()
                && player.method_6030().method_7976() == class_1839.field_8949);
    }

    private static boolean hasActiveWindow(class_3222 player) {
        if (player == null) {
            return false;
        }

        IParryState state = ParryStateManager.get(player);

        if (state == null) {
            return false;
        }

        // Both must hold, so an active flag with zero ticks left does not count.
        return state.isWindowActive() && state.getWindowTicks() > 0;
    }

    /**
     * Every non-null source is treated as parryable.
     */
    public static boolean isParryableSource(class_1282 source) {
        return source != null;
    }

    /**
     * Tries method_5529 first, then method_5526, returning whichever first is a class_1309.
     * Returns null if neither is.
     */
    public static class_1309 getAttacker(class_1282 source) {
        if (source == null) {
            return null;
        }

        if (source.method_5529() instanceof class_1309) {
            return (class_1309) source.method_5529();
        }

        if (source.method_5526() instanceof class_1309) {
            return (class_1309) source.method_5526();
        }

        return null;
    }
}

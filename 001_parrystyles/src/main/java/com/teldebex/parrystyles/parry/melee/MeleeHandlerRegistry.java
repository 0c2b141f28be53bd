package com.teldebex.parrystyles.parry.melee;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.LivingEntity;

public final class MeleeHandlerRegistry {

    /**
     * Handlers are checked in registration order and the first match wins, so an early broad
     * handler hides later ones.
     */
    private static final List<IMeleeDamageHandler> HANDLERS = new ArrayList<>();
    /**
     * This fallback is never put in HANDLERS, and getHandler never returns null.
     */
    private static final IMeleeDamageHandler DEFAULT_HANDLER = new DefaultMeleeDamageHandler();

    private MeleeHandlerRegistry() {}

    /**
     * Register a new melee damage handler.
     */
    public static void register(IMeleeDamageHandler handler) {
        // Null handlers are silently ignored.
        if (handler != null) {
            HANDLERS.add(handler);
        }
    }

    /**
     * Returns the first registered handler supporting the given attacker, or the default handler if none match.
     */
    public static IMeleeDamageHandler getHandler(LivingEntity attacker) {
        for (IMeleeDamageHandler handler : HANDLERS) {
            if (handler.supports(attacker)) {
                return handler;
            }
        }
        return DEFAULT_HANDLER;
    }
}

/*
 * Holds the ordered projectile damage handlers; lookups take the first match, so registration
 * order decides which handler wins.
 */
package com.teldebex.parrystyles.parry.projectile;

import java.util.ArrayList;
import java.util.List;

public final class ProjectileHandlerRegistry {

    private static final List<ProjectileDamageHandler> HANDLERS = new ArrayList<>();

    private ProjectileHandlerRegistry() {}

    public static void register(ProjectileDamageHandler handler) {
        HANDLERS.add(handler);
    }

    public static List<ProjectileDamageHandler> getHandlers() {
        return HANDLERS;
    }

    /**
     * Each call appends all three handlers again; tridents are registered ahead of the arrow
     * handler, whose type they also match.
     */
    public static void bootstrap() {
        register(new TridentDamageHandler());
        register(new ArrowDamageHandler());
        register(new FireballDamageHandler());
    }
}

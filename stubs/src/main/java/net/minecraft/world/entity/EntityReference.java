// Stand-in for Minecraft's EntityReference (an entity held by UUID), written for this project's host.
package net.minecraft.world.entity;

import java.util.UUID;

public final class EntityReference<T extends Entity> {
    private final UUID uuid;
    private final T entity;

    private EntityReference(T entity) {
        this.uuid = entity.getUUID();
        this.entity = entity;
    }

    public static <T extends Entity> EntityReference<T> of(T entity) {
        return new EntityReference<>(entity);
    }

    public UUID getUUID() {
        return uuid;
    }

    public T get() {
        return entity;
    }
}

// Stand-in for Minecraft's Level: the entities of one world, found by id, UUID, class and box.
// Written for this project's host.
package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.TickRateManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class Level {
    protected final List<Entity> entities = new ArrayList<>();
    protected final RandomSource random = RandomSource.create();

    public abstract boolean isClientSide();

    public abstract MinecraftServer getServer();

    public abstract TickRateManager tickRateManager();

    public RegistryAccess registryAccess() {
        return RegistryAccess.EMPTY;
    }

    public RandomSource getRandom() {
        return random;
    }

    public boolean addFreshEntity(Entity entity) {
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    /** The entities still in the world: a removed one leaves the game's entity lookup at once. */
    public List<Entity> getAllEntities() {
        return entities.stream().filter(entity -> !entity.isRemoved()).toList();
    }

    public Entity getEntity(int id) {
        for (Entity entity : entities) {
            if (entity.getId() == id) {
                return entity;
            }
        }
        return null;
    }

    public Entity getEntity(UUID uuid) {
        for (Entity entity : entities) {
            if (entity.getUUID().equals(uuid) && !entity.isRemoved()) {
                return entity;
            }
        }
        return null;
    }

    /** Every entity of the class still in the world whose box meets the given box (all of them for a null box). */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : new ArrayList<>(entities)) {
            if (type.isInstance(entity) && !entity.isRemoved()
                    && (box == null || entity.getBoundingBox().intersects(box))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public void broadcastEntityEvent(Entity entity, byte event) {
    }
}

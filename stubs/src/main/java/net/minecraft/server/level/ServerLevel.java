// Stand-in for Minecraft's ServerLevel: ticks its entities (all but players stop while the tick
// rate is frozen), removes the dead ones (firing Fabric's ENTITY_UNLOAD), sends particles,
// explosions and entity events to the client, which records them. Written for this project's host.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.TickRateManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final List<String> explosions = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    @Override
    public boolean isClientSide() {
        return false;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public TickRateManager tickRateManager() {
        return server.tickRateManager();
    }

    public void tick() {
        boolean runs = tickRateManager().runsNormally();
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved() && (runs || entity instanceof ServerPlayer)) {
                entity.tick();
            }
        }
        removeRemoved();
    }

    /** Takes removed entities out of the world, as the game's entity manager does, firing ENTITY_UNLOAD. */
    public void removeRemoved() {
        Iterator<Entity> it = entities.iterator();
        while (it.hasNext()) {
            Entity entity = it.next();
            if (entity.isRemoved()) {
                it.remove();
                ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this);
            }
        }
    }

    /** Takes an entity out of the world without killing it (a player who leaves). */
    public void removeEntity(Entity entity) {
        if (entities.remove(entity)) {
            ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this);
        }
    }

    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
                                                         double xDist, double yDist, double zDist, double speed) {
        Minecraft client = Minecraft.getInstance();
        if (client != null && client.level != null) {
            client.level.addParticles(particle.name(), count);
        }
        return count;
    }

    /** An explosion: living entities within 2 x power blocks take the damage; the level records it. */
    public void explode(Entity source, Entity owner, double x, double y, double z, float power, float damage) {
        explosions.add(String.format(java.util.Locale.ROOT, "explosion of %s at (%.1f, %.1f, %.1f)", source, x, y, z));
        Vec3 center = new Vec3(x, y, z);
        double radius = 2.0 * power;
        for (LivingEntity living : getEntitiesOfClass(LivingEntity.class, null)) {
            if (damage > 0 && living.position().distanceToSqr(center) <= radius * radius) {
                living.hurtServer(this, source.damageSources().explosion(source, owner), damage);
            }
        }
    }

    public List<String> explosions() {
        return explosions;
    }

    @Override
    public void broadcastEntityEvent(Entity entity, byte event) {
        Minecraft client = Minecraft.getInstance();
        if (client != null && client.level != null) {
            client.level.handleEntityEvent(entity.getId(), event);
        }
    }
}

// Stand-in for Minecraft's ClientLevel. In this single-player host the client sees the server
// level's entities directly, except its own player, which is the LocalPlayer; the tick-rate state
// is copied from the server each tick, as the game's ticking-state packet does. Local sounds,
// particles and entity events are recorded so a run can print them. Written for this project's host.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.TickRateManager;
import net.minecraft.world.entity.Entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ClientLevel extends net.minecraft.world.level.Level {
    private final Minecraft minecraft;
    private final ServerLevel serverLevel;
    private final TickRateManager tickRateManager = new TickRateManager();
    private final List<String> sounds = new ArrayList<>();
    private final Map<String, Integer> particles = new LinkedHashMap<>();

    public ClientLevel(Minecraft minecraft, ServerLevel serverLevel) {
        this.minecraft = minecraft;
        this.serverLevel = serverLevel;
    }

    @Override
    public boolean isClientSide() {
        return true;
    }

    @Override
    public MinecraftServer getServer() {
        return null;
    }

    @Override
    public TickRateManager tickRateManager() {
        return tickRateManager;
    }

    public void tickEntities() {
        tickRateManager.setFrozen(serverLevel.tickRateManager().isFrozen());
        if (minecraft.player != null) {
            minecraft.player.tick();
        }
    }

    /** What the client renders: the world's entities, with its own player as the LocalPlayer. */
    public List<Entity> entitiesForRendering() {
        List<Entity> list = new ArrayList<>();
        for (Entity entity : serverLevel.getAllEntities()) {
            if (minecraft.player != null && entity.getId() == minecraft.player.getId()) {
                list.add(minecraft.player);
            } else {
                list.add(entity);
            }
        }
        return list;
    }

    @Override
    public Entity getEntity(int id) {
        if (minecraft.player != null && minecraft.player.getId() == id) {
            return minecraft.player;
        }
        return serverLevel.getEntity(id);
    }

    public void handleEntityEvent(int entityId, byte event) {
        Entity entity = getEntity(entityId);
        if (entity != null) {
            entity.handleEntityEvent(event);
        }
    }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source,
                               float volume, float pitch, boolean distanceDelay) {
        sounds.add(String.format(Locale.ROOT, "%s volume %.2f", sound.location(), volume));
    }

    public List<String> sounds() {
        return sounds;
    }

    public void addParticles(String name, int count) {
        particles.merge(name, count, Integer::sum);
    }

    public Map<String, Integer> particles() {
        return particles;
    }
}

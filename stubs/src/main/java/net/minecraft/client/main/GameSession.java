// The stand-in host's single-player session, written for this project's host: it loads the mods
// through the Fabric Loader stand-in, starts the integrated server and the client in this JVM, joins
// the owner, and offers what the game itself would do: ticks, key presses, mouse movement, spawning
// mobs, letting them hit or shoot, the player's own attacks, use and throws, other players joining
// and leaving. The launcher (Main) and the tests drive the mod through it.
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;
import net.fabricmc.fabric.impl.networking.EncodedPayload;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class GameSession {
    public static final String PARRY_KEY = "key.parrystyles.parry";

    public final MinecraftServer server;
    public final Minecraft client;
    public final ServerPlayer player;

    private GameSession(MinecraftServer server, Minecraft client, ServerPlayer player) {
        this.server = server;
        this.client = client;
        this.player = player;
    }

    /** Boots the game with the mods on the class path; installedLibraries are ids of stand-in libraries to load as mods. */
    public static GameSession start(String playerName, String... installedLibraries) {
        FabricLoaderImpl loader = FabricLoaderImpl.getInstance();
        for (String id : installedLibraries) {
            loader.installMod(id);
        }
        Minecraft client = new Minecraft();
        loader.startMods();
        GameProfile owner = profile(playerName);
        MinecraftServer server = new MinecraftServer(owner);
        ServerPlayer player = server.placeNewPlayer(owner);
        client.joinWorld(server, player);
        return new GameSession(server, client, player);
    }

    private static GameProfile profile(String name) {
        return new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }

    public ServerLevel level() {
        return server.overworld();
    }

    /** One game tick: the client's tick, the server's tick, then a rendered frame. */
    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            client.tick();
            server.tickServer();
            client.renderFrame();
        }
    }

    /** A press of a key mapping, by its name (e.g. the parry key). */
    public void press(String keyName) {
        KeyMapping mapping = KeyMapping.get(keyName);
        if (mapping == null) {
            throw new IllegalArgumentException("No key mapping " + keyName);
        }
        mapping.click();
    }

    public void pressParry() {
        press(PARRY_KEY);
    }

    /** Typed into the local player's chat: client commands first, then the server's. */
    public void chat(String line) {
        client.chat(line);
    }

    /** Typed by another player (whose client is not simulated): it goes straight to the server. */
    public void chatAs(ServerPlayer other, String line) {
        other.connection.queueChatCommand(line.startsWith("/") ? line.substring(1) : line);
    }

    /** A packet from another player's client (not simulated), with an empty body; the server handles it on its next tick. */
    public void packetAs(ServerPlayer other, String payloadId) {
        other.connection.queueCustomPayload(new EncodedPayload(net.minecraft.resources.Identifier.parse(payloadId), new byte[0]));
    }

    public ServerPlayer join(String name) {
        return server.placeNewPlayer(profile(name));
    }

    public void leave(ServerPlayer other) {
        server.removePlayer(other);
    }

    public ServerPlayer playerNamed(String name) {
        return server.getPlayerList().getPlayerByName(name);
    }

    /** Spawns a mob (or any entity type) the given distance in front of the player, facing the player. */
    public Entity spawn(String typeName, double distance) {
        Entity entity = create(typeName);
        Vec3 look = player.getLookAngle();
        Vec3 flat = new Vec3(look.x, 0, look.z).normalize();
        entity.setPos(player.position().add(flat.scale(distance)));
        entity.lookAt(player.getEyePosition());
        level().addFreshEntity(entity);
        return entity;
    }

    /** The mob takes the player as its target, ready to attack on its next AI step. */
    public void attackPlayer(Mob mob, ServerPlayer target) {
        mob.setTarget(target);
        mob.resetAttackCooldown();
    }

    /** A ranged mob fires at the target at once. */
    public void shootAt(Mob mob, LivingEntity target) {
        if (!(mob instanceof RangedAttackMob ranged)) {
            throw new IllegalArgumentException(mob + " cannot shoot");
        }
        ranged.performRangedAttack(target, 1.0f);
    }

    /** The local player aims at the entity and clicks attack (or use). */
    public void hit(Entity target) {
        client.clickOn(target, true);
    }

    public void use(Entity target) {
        client.clickOn(target, false);
    }

    /** The player turns to face the entity (client and server). */
    public void look(Entity target) {
        player.lookAt(target.getEyePosition());
        client.player.setYRot(player.getYRot());
        client.player.setXRot(player.getXRot());
    }

    /** The player throws (snowball) or shoots (arrow) a projectile of their own along their look. */
    public Projectile throwOwn(String typeName, float speed) {
        if (!(create(typeName) instanceof Projectile projectile)) {
            throw new IllegalArgumentException("Not a projectile: " + typeName);
        }
        projectile.setOwner(player);
        projectile.setPos(player.getX(), player.getEyeY() - 0.1, player.getZ());
        Vec3 look = player.getLookAngle();
        projectile.shoot(look.x, look.y, look.z, speed, 0.0f);
        level().addFreshEntity(projectile);
        return projectile;
    }

    /** A new entity of the named type, not yet in the world. */
    private Entity create(String typeName) {
        EntityType<?> type = EntityType.REGISTRY.getValue(net.minecraft.resources.Identifier.parse(typeName));
        if (type == null) {
            throw new IllegalArgumentException("Unknown entity type " + typeName);
        }
        return type.create(level(), EntitySpawnReason.COMMAND);
    }

    public Entity entity(int id) {
        return level().getEntity(id);
    }
}

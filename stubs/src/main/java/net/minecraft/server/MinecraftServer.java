// Stand-in for Minecraft's integrated (single-player) server: one level, the player list, the
// tick-rate manager, command storage and commands, a task queue, players joining and leaving
// (their custom data kept across), and the tick: packets, tasks, level, END_SERVER_TICK.
// Written for this project's host.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.Commands;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.permissions.PermissionLevel;
import net.minecraft.server.players.NameAndId;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.CommandStorage;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

public class MinecraftServer {
    private final GameProfile owner;
    private final ServerTickRateManager tickRateManager = new ServerTickRateManager();
    private final CommandStorage commandStorage = new CommandStorage();
    private final PlayerList playerList = new PlayerList();
    private final ServerLevel level;
    private final Commands commands;
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final Map<UUID, Map<DataComponentType<?>, Object>> savedPlayerData = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    private int tickCount;

    public MinecraftServer(GameProfile owner) {
        this.owner = owner;
        this.level = new ServerLevel(this);
        this.commands = new Commands(Commands.CommandSelection.INTEGRATED, CommandBuildContext.SIMPLE);
    }

    public ServerLevel overworld() {
        return level;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public ServerTickRateManager tickRateManager() {
        return tickRateManager;
    }

    public CommandStorage getCommandStorage() {
        return commandStorage;
    }

    public Commands getCommands() {
        return commands;
    }

    public boolean isDedicatedServer() {
        return false;
    }

    public boolean isSingleplayer() {
        return true;
    }

    public boolean isSingleplayerOwner(NameAndId player) {
        return player.id().equals(owner.id());
    }

    /** The owner of a single-player world has level 4; anyone else who joins has level 0. */
    public PermissionLevel getProfilePermissions(GameProfile profile) {
        return isSingleplayerOwner(new NameAndId(profile)) ? PermissionLevel.OWNERS : PermissionLevel.ALL;
    }

    public int getTickCount() {
        return tickCount;
    }

    /**
     * Always queues until the next tickServer, unlike Minecraft, which runs the task at once on
     * the server thread.
     */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    private void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
    }

    public void log(String line) {
        log.add(line);
    }

    public List<String> log() {
        return log;
    }

    public ServerPlayer placeNewPlayer(GameProfile profile) {
        ServerPlayer player = new ServerPlayer(this, level, profile);
        Map<DataComponentType<?>, Object> saved = savedPlayerData.get(profile.id());
        if (saved != null) {
            player.components().putAll(saved);
        }
        player.connection = new ServerGamePacketListenerImpl(this, player);
        level.addFreshEntity(player);
        playerList.getPlayers().add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.connection, player.connection, this);
        commands.sendCommands(player);
        return player;
    }

    public void removePlayer(ServerPlayer player) {
        // Keeps only components, in memory, for the next join with this UUID, and fires no
        // DISCONNECT event; Fabric fires ServerPlayConnectionEvents.DISCONNECT and Minecraft saves
        // player data to disk.
        savedPlayerData.put(player.getUUID(), new HashMap<>(player.components()));
        playerList.getPlayers().remove(player);
        level.removeEntity(player);
    }

    /**
     * No START_SERVER_TICK event fires here, unlike Fabric, which fires it at the start of each
     * server tick.
     */
    public void tickServer() {
        tickCount++;
        for (ServerPlayer player : new ArrayList<>(playerList.getPlayers())) {
            player.connection.handleIncoming();
        }
        runTasks();
        level.tick();
        tickRateManager.countTick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}

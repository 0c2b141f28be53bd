// Stand-in for Minecraft's client: the local player and client level of a single-player game, the
// key mappings, mouse, font, window, chat, game renderer and the HUD. One client tick reads the
// server's packets, runs queued tasks, handles key bindings, ticks the local player and fires
// END_CLIENT_TICK; a frame turns the player with the mouse, renders the level and draws the HUD.
// Written for this project's host.
package net.minecraft.client;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.impl.command.client.ClientCommandInternals;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import java.util.ArrayDeque;
import java.util.Queue;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer player;
    public ClientLevel level;
    public final Font font = new Font();
    public final GameRenderer gameRenderer;
    public final MouseHandler mouseHandler;
    public final Gui gui = new Gui();
    private final Window window = new Window();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final KeyMapping keyAttack;
    private final KeyMapping keyUse;
    private ClientPacketListener connection;
    private int rightClickDelay;
    private Entity crosshairTarget;
    private GuiGraphicsExtractor lastFrame = new GuiGraphicsExtractor();

    public Minecraft() {
        instance = this;
        KeyMapping.Category gameplay = KeyMapping.Category.register(Identifier.withDefaultNamespace("gameplay"));
        keyAttack = new KeyMapping("key.attack", InputConstants.Type.MOUSE, 0, gameplay);
        keyUse = new KeyMapping("key.use", InputConstants.Type.MOUSE, 1, gameplay);
        KeyMapping.register(keyAttack);
        KeyMapping.register(keyUse);
        gameRenderer = new GameRenderer(this);
        mouseHandler = new MouseHandler(this);
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    public boolean isPaused() {
        return false;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Joins the integrated server's world as the given server player (single-player). */
    public void joinWorld(MinecraftServer server, ServerPlayer serverPlayer) {
        level = new ClientLevel(this, server.overworld());
        connection = new ClientPacketListener(this, serverPlayer.connection);
        player = new LocalPlayer(this, level, serverPlayer.getGameProfile());
        player.setId(serverPlayer.getId());
        player.setPos(serverPlayer.position());
        ClientCommandInternals.onJoin();
    }

    /** Typed into chat: a command goes to the client's commands first, then to the server. */
    public void chat(String line) {
        if (!line.startsWith("/")) {
            gui.addMessage(net.minecraft.network.chat.Component.literal("<" + player.getGameProfile().name() + "> " + line));
            return;
        }
        String command = line.substring(1);
        if (!ClientCommandInternals.executeCommand(this, command)) {
            connection.sendCommand(command);
        }
    }

    /** Aims at an entity and clicks the attack (or use) key, as the mouse does. */
    public void clickOn(Entity target, boolean attack) {
        crosshairTarget = target;
        (attack ? keyAttack : keyUse).click();
    }

    public void tick() {
        if (connection != null) {
            connection.handleIncoming();
        }
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
        if (rightClickDelay > 0) {
            rightClickDelay--;
        }
        handleKeybinds();
        if (level != null) {
            level.tickEntities();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    private void handleKeybinds() {
        while (keyAttack.consumeClick()) {
            if (crosshairTarget != null) {
                connection.sendAttack(crosshairTarget.getId());
            }
        }
        while (keyUse.consumeClick()) {
            if (rightClickDelay == 0 && crosshairTarget != null) {
                rightClickDelay = 4;
                connection.sendUseEntity(crosshairTarget.getId());
            }
        }
    }

    /** One frame: mouse turning, the level through the game renderer, then the HUD layers. */
    public void renderFrame() {
        mouseHandler.handleAccumulatedMovement();
        if (level == null) {
            return;
        }
        gameRenderer.render(DeltaTracker.ONE);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        HudElementRegistry.render(graphics, DeltaTracker.ONE);
        lastFrame = graphics;
    }

    public GuiGraphicsExtractor lastFrame() {
        return lastFrame;
    }
}

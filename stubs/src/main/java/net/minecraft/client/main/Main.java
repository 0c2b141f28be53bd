// The launcher of the stand-in host, written for this project's host: boots server and client in
// this JVM as single-player does (GameSession), loads the mods and joins one player, then reads lines
// from standard input. "/..." is typed into chat; the other lines are host verbs for what the game
// itself would do (see HELP). After each line it prints the chat lines that arrived.
package net.minecraft.client.main;

import com.zigythebird.playeranim.accessors.IAnimatedAvatar;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Main {
    private static final String HELP = String.join("\n",
            "/<command> [args]       typed into the player's chat (client commands first, then the server's)",
            "as <name> /<command>    typed by another player; as <name> packet <id>: that player's client sends an empty-bodied packet",
            "press parry | press <key.name>   one press of a key",
            "tick [n]                advance n game ticks (default 1)",
            "fov <degrees>           the field of view option (70 by default)",
            "spawn <type> [distance] spawn zombie, skeleton, ghast, warden, ... in front of the player",
            "attack <mobId> [name]   the mob goes for the player and hits when in reach",
            "shoot <mobId> [name]    a skeleton (arrow) or ghast (fireball) fires at the player",
            "hit <id> | use <id>     the player attacks / uses the entity (attack and use keys)",
            "throw <type> [speed]    the player throws or shoots its own projectile (snowball, arrow) along its look",
            "look <id>               the player turns to face the entity",
            "mouse <dx> <dy>         the mouse moves; walk <x> <z> | walk stop",
            "join <name> [x y z] | leave <name> | block on|off   other players (placed at x y z); the player raises a shield",
            "state | hud | render | received [name] | log | help | quit");

    private final GameSession game;
    private final Map<Object, Integer> printed = new HashMap<>();

    private Main(GameSession game) {
        this.game = game;
    }

    /**
     * Unlike the game's launcher, which parses its launch options and opens the client window with
     * its own render loop, this main looks only at whether the first argument is the player
     * animation library flag, then drives the session one standard-input line at a time until end
     * of input or a quit line.
     */
    public static void main(String[] args) throws Exception {
        String[] libraries = args.length > 0 && "--with-player-animation-library".equals(args[0])
                ? new String[] {"player_animation_library"} : new String[0];
        // The player name is fixed to Steve here, while the game's launcher takes it from its
        // --username option.
        Main main = new Main(GameSession.start("Steve", libraries));
        System.out.println("parrystyles host: Steve joined a single-player world (type help for the verbs)");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            if ("quit".equals(line)) {
                break;
            }
            try {
                main.run(line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            main.printChat();
        }
    }

    private void run(String line) {
        String[] w = line.split("\\s+");
        switch (w[0]) {
            case "as" -> {
                if ("packet".equals(w[2])) {
                    game.packetAs(player(w[1]), w[3]);
                } else {
                    game.chatAs(player(w[1]), line.substring(line.indexOf(w[2])));
                }
                game.tick(1);
            }
            case "press" -> game.press("parry".equals(w[1]) ? GameSession.PARRY_KEY : w[1]);
            case "tick" -> game.tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
            case "fov" -> game.client.gameRenderer.setFovSetting(Float.parseFloat(w[1]));
            case "spawn" -> System.out.println("spawned " + game.spawn(w[1], w.length > 2 ? Double.parseDouble(w[2]) : 1.5));
            case "attack" -> game.attackPlayer((Mob) entity(w[1]), w.length > 2 ? player(w[2]) : game.player);
            case "shoot" -> game.shootAt((Mob) entity(w[1]), w.length > 2 ? player(w[2]) : game.player);
            case "hit" -> game.hit(entity(w[1]));
            case "use" -> game.use(entity(w[1]));
            case "throw" -> System.out.println("thrown " + game.throwOwn(w[1], w.length > 2 ? Float.parseFloat(w[2]) : 1.5f));
            case "look" -> game.look(entity(w[1]));
            case "mouse" -> game.client.mouseHandler.onMove(Double.parseDouble(w[1]), Double.parseDouble(w[2]));
            case "walk" -> game.client.player.setMoveInput("stop".equals(w[1]) ? Vec3.ZERO
                    : new Vec3(Double.parseDouble(w[1]), 0, Double.parseDouble(w[2])));
            case "join" -> {
                ServerPlayer joined = game.join(w[1]);
                if (w.length > 4) {
                    joined.setPos(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                }
                System.out.println("joined " + joined + " at " + joined.position());
            }
            case "leave" -> game.leave(player(w[1]));
            case "block" -> game.player.setBlocking("on".equals(w[1]));
            case "state" -> printState();
            case "hud" -> printHud();
            case "render" -> printRender();
            case "received" -> printReceived(w.length > 1 ? player(w[1]) : game.player);
            case "log" -> printNew("log", game.server.log(), "  ");
            case "help" -> System.out.println(HELP);
            default -> {
                if (line.startsWith("/")) {
                    game.chat(line);
                    game.tick(1);
                } else {
                    System.out.println("unknown verb; type help");
                }
            }
        }
    }

    private ServerPlayer player(String name) {
        ServerPlayer player = game.playerNamed(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name);
        }
        return player;
    }

    private Entity entity(String id) {
        Entity entity = game.entity(Integer.parseInt(id));
        if (entity == null) {
            throw new IllegalArgumentException("no entity " + id);
        }
        return entity;
    }

    private void printChat() {
        for (ServerPlayer p : game.server.getPlayerList().getPlayers()) {
            printNew(p, p.messages().stream().map(Component::getString).toList(), "[chat " + p.getGameProfile().name() + "] ");
        }
        printNew("client chat", game.client.gui.chat().stream().map(Component::getString).toList(), "[client chat] ");
    }

    private void printNew(Object key, List<String> lines, String prefix) {
        int from = printed.getOrDefault(key, 0);
        for (int i = from; i < lines.size(); i++) {
            System.out.println(prefix + lines.get(i));
        }
        printed.put(key, lines.size());
    }

    private void printState() {
        System.out.println("tick " + game.server.getTickCount() + (game.server.tickRateManager().isFrozen() ? " (frozen)" : "")
                + ", frozen ticks so far " + game.server.tickRateManager().frozenTicks());
        for (Entity e : game.level().getAllEntities()) {
            StringBuilder out = new StringBuilder("  ").append(e).append(" at ").append(e.position());
            if (e instanceof LivingEntity living) {
                out.append(String.format(Locale.ROOT, " health %.1f/%.0f", living.getHealth(), living.getMaxHealth()));
                out.append(" motion ").append(e.getDeltaMovement());
                if (living.hurtTime > 0) {
                    out.append(" hurtTime ").append(living.hurtTime);
                }
                out.append(ModState.stun(living));
            }
            if (e instanceof Player p) {
                out.append(String.format(Locale.ROOT, " food %d saturation %.1f yaw %.1f pitch %.1f",
                        p.getFoodData().getFoodLevel(), p.getFoodData().getSaturationLevel(), p.getYRot(), p.getXRot()));
            }
            if (e instanceof ServerPlayer sp) {
                out.append(ModState.parry(sp));
            }
            if (e instanceof Mob mob && mob.getTarget() != null) {
                out.append(" target ").append(mob.getTarget());
            }
            if (e instanceof Projectile projectile) {
                out.append(" motion ").append(e.getDeltaMovement()).append(" owner ").append(projectile.getOwner());
            }
            if (e instanceof Display.TextDisplay display) {
                out.append(" text \"").append(display.getText().getString().replace("\n", "\\n"))
                        .append("\" insertion ").append(display.getText().getStyle().getInsertion());
            }
            System.out.println(out);
        }
        printNew("explosions", game.level().explosions(), "  ");
        System.out.println("  client: player " + game.client.player + " at " + game.client.player.position()
                + String.format(Locale.ROOT, " yaw %.1f pitch %.1f", game.client.player.getYRot(), game.client.player.getXRot())
                + " aiSteps " + game.client.player.aiSteps() + ModState.clientStun());
    }

    private void printRender() {
        game.client.gameRenderer.lastFrame().forEach(l -> System.out.println("  " + l));
        if (game.client.player instanceof IAnimatedAvatar avatar) {
            avatar.playerAnimLib$getAnimationLayers().forEach((id, layer) -> System.out.println("  animation layer " + id + ": " + layer));
        }
    }

    private void printHud() {
        System.out.println("  last HUD frame:");
        game.client.lastFrame().drawn().forEach(l -> System.out.println("    " + l));
        printNew("sounds", game.client.level.sounds(), "  client sound: ");
        game.client.level.particles().forEach((name, count) -> System.out.println("  particles " + name + " x" + count));
        game.client.level.particles().clear();
    }

    private void printReceived(ServerPlayer p) {
        printNew("received " + p.getUUID(), p.connection.received().stream().map(Object::toString).toList(),
                "  " + p.getGameProfile().name() + " received ");
    }

    /** Reads the parry mod's own state for printing, when the mod is loaded. */
    private static final class ModState {
        private static Object call(String className, String method, Object arg) {
            try {
                Class<?> type = Class.forName(className);
                for (Method m : type.getMethods()) {
                    if (m.getName().equals(method) && m.getParameterCount() == (arg == null ? 0 : 1)
                            && (arg == null || m.getParameterTypes()[0].isInstance(arg))) {
                        return arg == null ? m.invoke(null) : m.invoke(null, arg);
                    }
                }
            } catch (ReflectiveOperationException ignored) {
                // the mod is not loaded: nothing to print
            }
            return null;
        }

        private static Object get(Object target, String method) {
            try {
                return target.getClass().getMethod(method).invoke(target);
            } catch (ReflectiveOperationException e) {
                return "?";
            }
        }

        static String parry(ServerPlayer player) {
            Object data = call("com.teldebex.parrystyles.parry.data.ParryDataManager", "get", player);
            Object state = call("com.teldebex.parrystyles.parry.state.ParryStateManager", "get", player);
            if (data == null || state == null) {
                return "";
            }
            return " style " + get(data, "getStyle") + " window " + get(state, "getWindowTicks")
                    + (Boolean.TRUE.equals(get(state, "isPerfectWindowActive")) ? " (perfect " + get(state, "getPerfectWindowTicks") + ")" : "")
                    + " cooldown " + get(state, "getCooldownTicks") + " immunity " + get(data, "getImmunityTicks");
        }

        static String stun(LivingEntity entity) {
            return Boolean.TRUE.equals(call("com.teldebex.parrystyles.parry.dmc.DMCStunHelper", "isStunned", entity)) ? " STUNNED" : "";
        }

        static String clientStun() {
            return Boolean.TRUE.equals(call("com.teldebex.parrystyles.client.feedback.DMCClientStunManager", "isStunned", null))
                    ? " input blocked (DMC stun)" : "";
        }
    }
}

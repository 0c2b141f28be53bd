/*
 * Drives the parry commands through one shared game session, typed either by the owning player or
 * by joined guests, and reads back the last chat line each command produced. Because the session
 * is static, a setting one test changes stays for the next test. So tests turn hitstops and the
 * server settings back off, and make every joined player leave. The hitstop check reads the server
 * tick-rate manager's frozen-tick counter around a real zombie hit into an open parry window.
 */
package com.teldebex.parrystyles;

import com.mojang.brigadier.suggestion.Suggestion;
import com.teldebex.parrystyles.parry.ParryStyle;
import com.teldebex.parrystyles.parry.data.ParryDataManager;
import net.minecraft.client.main.GameSession;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The four commands, their settings, permissions and the saved style, typed as players type them. */
class CommandsTest {
    private static final GameSession game = GameSession.start("Steve");

    /**
     * Throws if the player has no messages, since index -1 is then asked for.
     */
    private static String lastMessage(ServerPlayer player) {
        List<Component> messages = player.messages();
        return messages.get(messages.size() - 1).getString();
    }

    /**
     * The session's own player types through chat and others through chatAs; one tick lets the
     * server run the command before the last message is read.
     */
    private static String run(ServerPlayer player, String command) {
        if (player == game.player) {
            game.chat(command);
        } else {
            game.chatAs(player, command);
        }
        game.tick(1);
        return lastMessage(player);
    }

    @Test
    void parrystyleShowsSuggestsAndKeepsTheStyleAcrossRejoin() throws Exception {
        ServerPlayer alex = game.join("Alex");
        assertEquals("Parry style changed to DMC", run(alex, "/parrystyle dmc"));
        assertEquals("Current parry style: DMC", run(alex, "/parrystyle"));
        CommandSourceStack source = alex.createCommandSourceStack();
        // The dispatcher parses without the leading slash, and the trailing space asks for
        // suggestions for the style argument.
        var dispatcher = game.server.getCommands().getDispatcher();
        List<String> suggested = dispatcher.getCompletionSuggestions(dispatcher.parse("parrystyle ", source)).get()
                .getList().stream().map(Suggestion::getText).toList();
        assertTrue(suggested.containsAll(List.of("street_fighter", "ultrakill", "dmc", "joke")), suggested::toString);

        game.leave(alex);
        // Joining again under the same name gives a new player object, so its DMC style must come
        // from saved data.
        ServerPlayer back = game.join("Alex");
        assertEquals(ParryStyle.DMC, ParryDataManager.get(back).getStyle());
        game.leave(back);
    }

    @Test
    void functionsAreForTheOwnerAndHitstopsFreezesTheServer() {
        ServerPlayer guest = game.join("Guest");
        // A player without permission gets the unknown-command answer, as if the command did not
        // exist.
        assertTrue(run(guest, "/parrystylesfunctions").startsWith("Unknown or incomplete command"));
        assertEquals("Unknown parry function: nosuch", run(game.player, "/parrystylesfunctions nosuch"));
        assertEquals("Hitstops is now enabled", run(game.player, "/parrystylesfunctions hitstops true"));
        assertEquals("Hitstops: enabled", run(game.player, "/parrystylesfunctions hitstops"));
        game.leave(guest);

        run(game.player, "/parrystyle ultrakill");
        // With Ultrakill and hitstops on, one parried hit freezes the server for 5 ticks; with
        // hitstops off it freezes for none.
        assertEquals(5, frozenTicksAfterParry());
        run(game.player, "/parrystylesfunctions hitstops false");
        assertEquals(0, frozenTicksAfterParry());
    }

    private static int frozenTicksAfterParry() {
        // The result is taken as a difference because the counter keeps the freezes of earlier
        // calls.
        int before = game.server.tickRateManager().frozenTicks();
        Zombie zombie = (Zombie) game.spawn("zombie", 1.5);
        game.pressParry();
        game.attackPlayer(zombie, game.player);
        game.tick(20);
        // The zombie is discarded so that a later call meets only its own zombie.
        zombie.discard();
        game.tick(10);
        return game.server.tickRateManager().frozenTicks() - before;
    }

    @Test
    void serverSettingsGiveDefaultAndBlockStylesWhileSelectStillWorks() {
        ServerPlayer guest = game.join("Guest2");
        assertTrue(run(guest, "/parrystylesserver").startsWith("Unknown or incomplete command"));
        assertEquals("Server parry settings turned on", run(game.player, "/parrystylesserver on"));
        assertEquals("Unknown parry style: bogus", run(game.player, "/parrystylesserver defaultstyle bogus"));
        run(game.player, "/parrystylesserver defaultstyle ultrakill");
        run(game.player, "/parrystylesserver blockedstyles on");

        // With the settings on, a newly joining player starts with the default style, and the lock
        // refuses their own /parrystyle without changing it.
        ServerPlayer newcomer = game.join("Newcomer");
        assertEquals(ParryStyle.ULTRAKILL, ParryDataManager.get(newcomer).getStyle());
        assertTrue(run(newcomer, "/parrystyle dmc").startsWith("Parry styles are locked"));
        assertEquals(ParryStyle.ULTRAKILL, ParryDataManager.get(newcomer).getStyle());
        // The owner's select still changes a locked player's style.
        assertEquals("Set Newcomer's parry style to DMC", run(game.player, "/parrystylesserver select dmc Newcomer"));
        assertEquals(ParryStyle.DMC, ParryDataManager.get(newcomer).getStyle());

        // Turning the settings off gives later tests in this shared session a free choice of style
        // again.
        assertEquals("Server parry settings turned off", run(game.player, "/parrystylesserver off"));
        assertEquals("Server parry settings: off", run(game.player, "/parrystylesserver"));
        game.leave(guest);
        game.leave(newcomer);
    }

    @Test
    void optionsIsAClientCommand() {
        int serverMessages = game.player.messages().size();
        game.chat("/parrystylesoptions ultrakillmeme true");
        game.chat("/parrystylesoptions ultrakillmeme");
        game.tick(1);

        List<Component> chat = game.client.gui.chat();
        assertEquals("Ultrakill meme overlay: on", chat.get(chat.size() - 1).getString());
        // The options command is answered in the client's chat and never reaches the server, so
        // the server-side message count does not change.
        assertEquals(serverMessages, game.player.messages().size());
    }
}

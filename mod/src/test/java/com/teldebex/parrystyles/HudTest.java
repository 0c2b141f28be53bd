/*
 * Reads the client's last drawn frame, and the sounds played or sent, after parries in one static
 * session. Each test first switches style and waits 200 ticks. The parry helper lets a zombie hit
 * into a window opened in the same tick, and then stops it targeting. The checks cover the Street
 * Fighter tech bonus text, the Ultrakill flash, style feed and rank, the joke death chance, the
 * optional meme image and sound, and how far the parry sound is sent.
 */
package com.teldebex.parrystyles;

import com.teldebex.parrystyles.network.payload.ParrySoundPayload;
import com.teldebex.parrystyles.parry.joke.JokeStateTracker;
import net.minecraft.client.main.GameSession;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** What the player sees and hears after a parry: the HUD frames the client draws and the sounds sent. */
class HudTest {
    static GameSession game = GameSession.start("Steve");

    private void style(String style) {
        game.chat("/parrystyle " + style);
        game.tick(200); // earlier feedback runs out
    }

    /** The mob hits once, on the next tick, into an open parry window; the next tick's frame shows the result. */
    private void parry(Mob mob) {
        game.attackPlayer(mob, game.player);
        game.pressParry();
        game.tick(2);
        // Clearing the target keeps the mob from hitting again after the parry.
        mob.setTarget(null);
    }

    private Mob zombie() {
        return (Mob) game.spawn("zombie", 1.5);
    }

    private static String frame() {
        return String.join("\n", game.client.lastFrame().drawn());
    }

    @Test
    void techBonusShowsAfterStreetFighterParryAndGoesAway() {
        style("streetfighter");
        parry(zombie());
        assertTrue(frame().contains("text \"TECH BONUS\""), frame());
        // After 19 more ticks the tech bonus text is no longer drawn.
        game.tick(19);
        assertFalse(frame().contains("TECH BONUS"), frame());
    }

    @Test
    void flashShowsForItsTicks() {
        style("ultrakill");
        parry(zombie());
        // The flash is a white fill with alpha 0x82 over the whole 427 by 240 scaled screen, and
        // it is gone 4 ticks later.
        assertTrue(frame().contains("fill (0,0)-(427,240) #82FFFFFF"), frame());
        game.tick(4);
        assertFalse(frame().contains("#82FFFFFF"), frame());
    }

    @Test
    void styleFeedListsParriesAndRankRisesThenFallsBack() {
        style("ultrakill");
        Mob mob = zombie();
        parry(mob);
        assertTrue(frame().contains("text \"ESTRUCTIVE\""), frame());
        game.tick(8); // the parry cooldown
        parry(mob);
        game.tick(8);
        parry(mob);
        // Splitting on the entry counts how often it occurs: three parries give three +PARRY
        // lines, and the rank text changes.
        assertEquals(3, frame().split("text \"\\+PARRY\"").length - 1, frame());
        assertTrue(frame().contains("text \"HAOTIC\""), frame());
        // After 60 idle ticks the +PARRY entries are gone and the rank is back to the one shown
        // after the first parry.
        game.tick(60);
        assertTrue(frame().contains("text \"ESTRUCTIVE\""), frame());
        assertFalse(frame().contains("+PARRY"), frame());
    }

    @Test
    void jokeProbabilityRisesAfterAWindowExpires() {
        style("joke");
        int before = JokeStateTracker.getPercent(game.player);
        assertTrue(frame().contains("text \"Death chance: " + before + "%\""), frame());
        game.pressParry();
        game.tick(10);
        // A window left to expire raises the shown death chance by 5 points.
        assertTrue(frame().contains("text \"Death chance: " + (before + 5) + "%\""), frame());
    }

    @Test
    void memeDrawsAndSoundsOnlyWhenEnabled() {
        style("ultrakill");
        List<String> sounds = game.client.level.sounds();
        game.chat("/parrystylesoptions ultrakillmeme true");
        Mob mob = zombie();
        // Only sounds after this index count, so sounds from earlier parries are ignored.
        int heard = sounds.size();
        parry(mob);
        assertTrue(frame().contains("blit parrystyles:textures/gui/ultrakill_meme_"), frame());
        assertFalse(frame().contains("[missing texture]"), frame());
        assertTrue(sounds.subList(heard, sounds.size()).contains("parrystyles:ultrakill_meme volume 1.00"), sounds::toString);

        // After 18 more ticks the meme image is gone; then the option is turned off and a parry
        // draws the flash with no image and plays no meme sound.
        game.tick(18);
        assertFalse(frame().contains("blit"), frame());
        game.chat("/parrystylesoptions ultrakillmeme false");
        heard = sounds.size();
        parry(mob);
        assertTrue(frame().contains("#82FFFFFF") && !frame().contains("blit"), frame());
        assertFalse(sounds.subList(heard, sounds.size()).stream().anyMatch(s -> s.contains("ultrakill_meme")), sounds::toString);
    }

    @Test
    void parrySoundFallsOffWithDistance() {
        style("streetfighter");
        ServerPlayer near = game.join("Alex");
        ServerPlayer far = game.join("Bob");
        // Alex, at 10 blocks on x, gets the parry sound once at a third of full volume, and Bob,
        // at 20 blocks, gets none.
        near.setPos(10, 0, 0);
        far.setPos(20, 0, 0);
        parry(zombie());
        List<ParrySoundPayload> heard = near.connection.received().stream()
                .filter(p -> p instanceof ParrySoundPayload).map(p -> (ParrySoundPayload) p).toList();
        assertEquals(1, heard.size());
        assertEquals(1 / 3.0, heard.get(0).volume(), 0.01);
        assertTrue(far.connection.received().stream().noneMatch(p -> p instanceof ParrySoundPayload));
        game.leave(near);
        game.leave(far);
    }
}

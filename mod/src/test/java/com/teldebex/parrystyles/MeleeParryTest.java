/*
 * Runs each style's melee parry against a zombie in one static session. zombieHitsAfter sets the
 * style, spawns a zombie, presses parry unless it is given a negative delay, waits that many ticks
 * and lets the zombie hit once. After each test, mobs are removed, 30 ticks pass and health goes
 * back to 20. The tests check health, hunger, the tech bonus payload and popup, the joke death
 * chance and the parry cooldown.
 */
package com.teldebex.parrystyles;

import com.teldebex.parrystyles.network.payload.TechBonusPayload;
import com.teldebex.parrystyles.parry.joke.JokeStateTracker;
import com.teldebex.parrystyles.parry.state.ParryStateManager;
import net.minecraft.client.main.GameSession;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Parry key, window and a zombie's melee hit, in each style, through the booted mod. */
class MeleeParryTest {
    private static final GameSession game = GameSession.start("Steve");

    private Zombie zombieHitsAfter(String style, int ticksAfterPress) {
        game.chat("/parrystyle " + style);
        game.tick(1);
        Zombie zombie = (Zombie) game.spawn("zombie", 1.5);
        // A negative delay means no press at all, which gives an unparried hit.
        if (ticksAfterPress >= 0) {
            game.pressParry();
            game.tick(ticksAfterPress);
        }
        game.attackPlayer(zombie, game.player);
        game.tick(1);
        return zombie;
    }

    @AfterEach
    void clearWorld() {
        game.level().getEntitiesOfClass(Mob.class, null).forEach(Mob::discard);
        game.tick(30);
        game.player.setHealth(20);
    }

    @Test
    void streetFighterNegatesTheHit() {
        Zombie zombie = zombieHitsAfter("street_fighter", 0);

        assertEquals(20, game.player.getHealth());
        assertEquals(20, zombie.getHealth());
        assertTrue(game.player.connection.received().contains(new TechBonusPayload(game.player.getId(), true)));
        // One popup appears, and it is gone 20 ticks later.
        assertEquals(1, game.level().getEntitiesOfClass(Display.TextDisplay.class, null).size());
        game.tick(20);
        assertTrue(game.level().getEntitiesOfClass(Display.TextDisplay.class, null).isEmpty());
    }

    @Test
    void ultrakillSendsTheHitBackDoubledAndHeals() {
        game.player.setHealth(10);
        Zombie zombie = zombieHitsAfter("ultrakill", 0);

        // From 10 health, a normal Ultrakill parry heals 4, and the zombie takes twice its own
        // attack damage.
        assertEquals(14, game.player.getHealth());
        assertEquals(20 - 2 * zombie.getAttackDamage(), zombie.getHealth());
    }

    @Test
    void perfectUltrakillParryHealsFullyAndFeeds() {
        game.player.setHealth(5);
        game.player.getFoodData().setFoodLevel(6);
        // A hit 4 ticks after the press gets the perfect result: full health, and food going from
        // 6 to 16.
        zombieHitsAfter("ultrakill", 4);

        assertEquals(20, game.player.getHealth());
        assertEquals(16, game.player.getFoodData().getFoodLevel());
    }

    @Test
    void jokeKillsEitherThePlayerOrTheAttacker() {
        Zombie zombie = zombieHitsAfter("joke", 0);
        game.tick(1);

        // Exactly one of the player and the zombie is dead, and the death chance is back at its
        // initial value.
        assertNotEquals(game.player.isAlive(), zombie.isAlive());
        assertEquals(JokeStateTracker.INITIAL_PERCENT, JokeStateTracker.getPercent(game.player));
        game.player.setHealth(20);
    }

    @Test
    void jokeWindowLeftToExpireRaisesTheDeathChance() {
        game.chat("/parrystyle joke");
        game.tick(1);
        int before = JokeStateTracker.getPercent(game.player);
        game.pressParry();
        game.tick(7);

        // Letting the window run out adds FAIL_STEP, capped at MAX_PERCENT.
        assertEquals(Math.min(JokeStateTracker.MAX_PERCENT, before + JokeStateTracker.FAIL_STEP), JokeStateTracker.getPercent(game.player));
    }

    @Test
    void hitWithoutOrAfterTheWindowDoesNormalDamage() {
        zombieHitsAfter("street_fighter", -1);
        // An unparried zombie hit costs 3 health, taking 20 to 17; a hit 6 ticks after the press
        // finds the window over and costs the same.
        assertEquals(17, game.player.getHealth());

        // clearWorld is called by hand between the two hits so the second one starts from a clean
        // world.
        clearWorld();
        zombieHitsAfter("street_fighter", 6);
        assertEquals(17, game.player.getHealth());
    }

    @Test
    void pressDuringCooldownOpensNothing() {
        zombieHitsAfter("street_fighter", 0);
        // A press right after a parry falls in the cooldown and opens no window.
        game.pressParry();
        game.tick(1);

        assertFalse(ParryStateManager.get(game.player).isWindowActive());
        assertTrue(ParryStateManager.get(game.player).isOnCooldown());
    }
}

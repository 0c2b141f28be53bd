/*
 * Plays DMC parries in one shared session. Before each test, every entity but the player is
 * removed, the style is set to DMC and 40 ticks pass. A normal parry stuns the attacker, which
 * then takes more damage, does not move and does not hit; a perfect parry stuns it for 100 ticks.
 * A boss is stunned only by the fifth parry, and a hit with no living attacker is parried without
 * stunning anyone. An expired window stuns the player on both server and client.
 */
package com.teldebex.parrystyles;

import com.teldebex.parrystyles.client.feedback.DMCClientStunManager;
import com.teldebex.parrystyles.parry.dmc.DMCStunHelper;
import com.teldebex.parrystyles.parry.state.ParryStateManager;
import net.minecraft.client.main.GameSession;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The DMC style driven through the game: parry stun (normal and perfect), the boss counter, a hit with no living attacker, the expired window. */
class DmcTest {
    static GameSession game = GameSession.start("Steve");
    static ServerPlayer player = game.player;

    @BeforeEach
    void freshRound() {
        game.level().getAllEntities().stream().filter(e -> e != player).forEach(Entity::discard);
        game.chat("/parrystyle dmc");
        game.tick(40); // any stun and cooldown of an earlier test runs out
        // Health is reset so that each test can compare against 20.
        player.setHealth(20.0f);
    }

    @Test
    void parriedZombieIsStunnedFrozenAndTakesMoreDamage() {
        Mob zombie = (Mob) game.spawn("zombie", 1.5);
        // A second zombie at 3 blocks is never parried, so it gives a hit to compare against.
        Mob other = (Mob) game.spawn("zombie", 3.0);
        game.pressParry();
        game.tick(3); // past the 2-tick perfect window, still inside the 5-tick window
        game.attackPlayer(zombie, player);
        game.tick(1);
        assertTrue(DMCStunHelper.isStunned(zombie));
        assertEquals(20.0f, player.getHealth());

        game.hit(zombie);
        game.tick(1);
        game.hit(other);
        game.tick(1);
        // Both zombies start at full health, so the stunned one must have lost more from the same
        // kind of hit.
        assertTrue(20.0f - zombie.getHealth() > 20.0f - other.getHealth());

        // The player backs off and the zombie is told to chase: it neither follows nor hits.
        Vec3 at = zombie.position();
        game.client.player.setMoveInput(new Vec3(0, 0, -0.5));
        game.tick(6);
        game.client.player.setMoveInput(Vec3.ZERO);
        // The zombie is made to attack again during the stun; player health staying at 20 shows
        // the attack did nothing.
        game.attackPlayer(zombie, player);
        game.tick(50);
        assertTrue(DMCStunHelper.isStunned(zombie));
        // A squared distance of exactly 0 means the zombie did not move at all.
        assertEquals(0.0, at.distanceToSqr(zombie.position()));
        assertEquals(20.0f, player.getHealth());
        game.tick(1); // 60 ticks since the parry
        assertFalse(DMCStunHelper.isStunned(zombie));

        // A hit in the perfect window stuns for 100 ticks.
        Mob perfect = (Mob) game.spawn("zombie", 1.5);
        game.pressParry();
        // The attack comes in the same tick as the press, inside the perfect window.
        game.attackPlayer(perfect, player);
        // The zombie is still stunned after 99 ticks and free after the 100th.
        game.tick(99);
        assertTrue(DMCStunHelper.isStunned(perfect));
        game.tick(1);
        assertFalse(DMCStunHelper.isStunned(perfect));
    }

    @Test
    void bossIsStunnedOnTheFifthParryAndHitsWeakerAfterwards() {
        Mob warden = (Mob) game.spawn("warden", 1.5);
        // One unparried warden hit measures full damage for the comparison at the end, and then
        // health is reset.
        game.attackPlayer(warden, player);
        game.tick(1);
        float fullHit = 20.0f - player.getHealth();
        player.setHealth(20.0f);

        for (int parry = 1; parry <= 5; parry++) {
            // None of the first four parries stuns the warden; it is stunned only after the fifth.
            assertFalse(DMCStunHelper.isStunned(warden), "stunned before parry " + parry);
            game.pressParry();
            game.attackPlayer(warden, player);
            game.tick(1);
        }
        assertTrue(DMCStunHelper.isStunned(warden));
        assertEquals(20.0f, player.getHealth());

        game.tick(100);
        assertFalse(DMCStunHelper.isStunned(warden));
        game.attackPlayer(warden, player);
        game.tick(1);
        // After its stun, the warden's hit does less damage than that first full hit.
        assertTrue(20.0f - player.getHealth() < fullHit);
    }

    @Test
    void hitWithNoLivingAttackerIsParriedWithoutStunningThePlayer() {
        game.pressParry();
        game.tick(1);
        // Generic damage has no attacking entity, so there is nothing to stun.
        player.hurt(player.damageSources().generic(), 3.0f);
        game.tick(1);
        assertEquals(20.0f, player.getHealth());
        assertFalse(DMCStunHelper.isStunned(player));
        assertFalse(DMCClientStunManager.isStunned());
    }

    @Test
    void expiredWindowStunsThePlayer() {
        Mob zombie = (Mob) game.spawn("zombie", 1.5);
        game.pressParry();
        game.tick(6); // the window expires; the stun reaches the client
        assertTrue(DMCStunHelper.isStunned(player));
        assertTrue(DMCClientStunManager.isStunned());

        float yaw = game.client.player.getYRot();
        // While the player is stunned, their hit, their mouse turn and their parry press must all
        // do nothing.
        game.hit(zombie);
        game.client.mouseHandler.onMove(100, 0);
        game.pressParry();
        game.attackPlayer(zombie, player);
        game.tick(1);
        assertEquals(20.0f, zombie.getHealth());
        assertEquals(yaw, game.client.player.getYRot());
        assertFalse(ParryStateManager.get(player).isWindowActive());
        // The zombie's 3 damage lands multiplied by 1.5, which leaves 15.5 health.
        assertEquals(20.0f - 3.0f * 1.5f, player.getHealth());

        // After 30 more ticks the stun is over, and a parry press opens the window again.
        game.tick(30);
        assertFalse(DMCStunHelper.isStunned(player));
        game.pressParry();
        game.tick(1);
        assertTrue(ParryStateManager.get(player).isWindowActive());
    }
}

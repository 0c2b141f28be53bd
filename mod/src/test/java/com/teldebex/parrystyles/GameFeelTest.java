/*
 * Checks what the local client does around a parry, using one static session and its local player.
 * The hitBy helper sets the style, spawns a zombie, optionally presses parry and lets the zombie
 * attack once. After each test, mobs are removed, movement stops, 30 ticks pass and health is
 * reset. The tests compare hurt time, per-tick aiStep counts and yaw with the server's freeze
 * state. They also count locked camera ticks against the last CameraLockPayload, and search the
 * last rendered frame for popups.
 */
package com.teldebex.parrystyles;

import com.teldebex.parrystyles.client.ClientParryState;
import com.teldebex.parrystyles.network.payload.CameraLockPayload;
import com.teldebex.parrystyles.parry.feedback.WorldCombatPopupManager;
import net.minecraft.client.main.GameSession;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The client-side feel of a parry: hurt animation, hitstop, camera lock and popup visibility. */
class GameFeelTest {
    private static final GameSession game = GameSession.start("Steve");
    private static final LocalPlayer client = game.client.player;

    private Zombie hitBy(String style, boolean parry) {
        game.chat("/parrystyle " + style);
        game.tick(1);
        Zombie zombie = (Zombie) game.spawn("zombie", 1.5);
        if (parry) {
            // The press comes in the same tick as the attack, so the hit lands in an open window.
            game.pressParry();
        }
        game.attackPlayer(zombie, game.player);
        game.tick(1);
        return zombie;
    }

    @AfterEach
    void clearWorld() {
        game.level().getEntitiesOfClass(Mob.class, null).forEach(Mob::discard);
        client.setMoveInput(Vec3.ZERO);
        game.tick(30);
        game.player.setHealth(20);
    }

    @Test
    void parriedHitShowsNoHurtAnimationWhileAnUnparriedOneDoes() {
        // The unparried zombie is discarded so that only the parried one attacks next.
        hitBy("street_fighter", false).discard();
        assertTrue(client.hurtTime > 0);
        // Ten ticks pass so that the first hurt animation is over before the parried hit is
        // checked.
        game.tick(10);

        hitBy("street_fighter", true);
        game.tick(1);
        assertEquals(0, client.hurtTime);
        // The parry cancelled the hit, so no hurt event came to use up the mark; it is taken here.
        assertTrue(ClientParryState.consumeCancelHurtAnimation(client.getId()));
    }

    @Test
    void hitstopStopsMovementAndMouseForTheFrozenTicksThenTheyResume() {
        game.chat("/parrystylesfunctions hitstops true");
        client.setMoveInput(new Vec3(0.1, 0, 0));
        hitBy("ultrakill", true);
        int frozen = 0;
        for (int i = 0; i < 10; i++) {
            // The client mirrors the server's tick rate on its next tick.
            boolean wasFrozen = game.server.tickRateManager().isFrozen();
            // On a frozen tick neither aiStep nor the mouse turn may run, and on every other tick
            // both must.
            int steps = client.aiSteps();
            float yaw = client.getYRot();
            game.client.mouseHandler.onMove(10, 0);
            game.tick(1);
            assertEquals(wasFrozen, client.aiSteps() == steps, "aiStep at tick " + i);
            assertEquals(wasFrozen, client.getYRot() == yaw, "turning at tick " + i);
            frozen += wasFrozen ? 1 : 0;
        }
        // Hitstops is turned off before the assertion, so a failure does not leave it on for later
        // tests; the freeze must have happened and ended within the ten ticks.
        game.chat("/parrystylesfunctions hitstops false");
        assertTrue(frozen > 0 && !game.server.tickRateManager().isFrozen());
    }

    @Test
    void dmcParryLocksTheCameraForHalfTheTicksSent() {
        client.setMoveInput(new Vec3(0.1, 0, 0));
        hitBy("dmc", true);
        // Only the last camera lock payload sent to the player counts, in case earlier hits sent
        // others.
        CameraLockPayload sent = (CameraLockPayload) game.player.connection.received().stream()
                .filter(CameraLockPayload.class::isInstance).reduce((first, last) -> last).orElseThrow();
        int locked = 0;
        for (int i = 0; i < 10; i++) {
            float yaw = client.getYRot();
            game.client.mouseHandler.onMove(10, 0);
            game.tick(1);
            boolean turned = client.getYRot() != yaw;
            // View bob appears in the frame on exactly the ticks when turning worked.
            assertEquals(turned, game.client.gameRenderer.lastFrame().contains("view bob"), "tick " + i);
            locked += turned ? 0 : 1;
        }
        // lock(ticks / 2) counts down at the end of each client tick, the receiving one included,
        // and a frame comes after its tick: the frames of ticks / 2 - 1 ticks are locked.
        assertEquals(sent.ticks() / 2 - 1, locked);
    }

    @Test
    void ownPopupIsNotRenderedWhileTheOtherPlayersIs() {
        ServerPlayer alex = game.join("Alex");
        alex.setPos(game.player.position());
        game.chatAs(alex, "/parrystyle ultrakill");
        game.chat("/parrystyle ultrakill");
        game.tick(1);
        game.pressParry();
        // Alex has no client, so his parry window is opened by sending the open-parry packet as
        // him.
        game.packetAs(alex, "parrystyles:open_parry");
        game.attackPlayer((Mob) game.spawn("zombie", 1.5), game.player);
        game.attackPlayer((Mob) game.spawn("zombie", 1.5), alex);
        game.tick(1);

        String frame = String.join("\n", game.client.gameRenderer.lastFrame());
        // The session player's own popup must not be rendered, while Alex's popup must be.
        assertFalse(frame.contains("render " + popupOf(game.player)), frame);
        assertTrue(frame.contains("render " + popupOf(alex)), frame);
        game.leave(alex);
    }

    /**
     * Finds the text display whose text style carries the owner prefix plus the player's UUID as
     * its insertion, and throws if there is none.
     */
    private static Display.TextDisplay popupOf(ServerPlayer player) {
        String insertion = WorldCombatPopupManager.POPUP_OWNER_PREFIX + player.getUUID();
        return game.level().getEntitiesOfClass(Display.TextDisplay.class, null).stream()
                .filter(display -> insertion.equals(display.getText().getStyle().getInsertion()))
                .findFirst().orElseThrow();
    }
}

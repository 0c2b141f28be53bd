/*
 * Fires arrows in one static session with the Ultrakill style and checks the parried arrow: its
 * owner becomes the player, it flies along the player's look, and it is faster. A skeleton's arrow
 * sent back hurts the skeleton, and an arrow the player threw is replaced by a new one. After each
 * test, mobs and projectiles are removed and 30 ticks pass.
 */
package com.teldebex.parrystyles;

import net.minecraft.client.main.GameSession;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Ultrakill projectile parry and self-parry, with arrows flying in the booted game. */
class ProjectileParryTest {
    private static final GameSession game = GameSession.start("Steve");

    private static List<Arrow> arrows() {
        return game.level().getEntitiesOfClass(Arrow.class, null);
    }

    @AfterEach
    void clearWorld() {
        game.level().getEntitiesOfClass(Mob.class, null).forEach(Mob::discard);
        game.level().getEntitiesOfClass(Projectile.class, null).forEach(Projectile::discard);
        game.tick(30);
    }

    @Test
    void skeletonArrowComesBackAlongTheLookAndHurtsTheSkeletonDoubled() {
        game.chat("/parrystyle ultrakill");
        game.tick(1);
        game.player.setHealth(10);
        Skeleton skeleton = (Skeleton) game.spawn("skeleton", 6);
        // The player faces the skeleton, so an arrow sent along the look goes back toward the
        // skeleton.
        game.look(skeleton);
        game.shootAt(skeleton, game.player);
        game.tick(2);
        game.pressParry();
        game.tick(2);

        Arrow reflected = arrows().get(0);
        assertEquals(game.player, reflected.getOwner());
        // The reflected arrow moves at 3.2 blocks per tick, and its direction matches the look to
        // within 1e-6.
        assertEquals(3.2, reflected.getDeltaMovement().length(), 1e-3);
        assertTrue(reflected.getDeltaMovement().normalize().distanceToSqr(game.player.getLookAngle()) < 1e-6);
        game.tick(2);

        // A parry with more than one tick of window left heals 4, not the perfect parry's 20.
        assertEquals(14, game.player.getHealth());
        // ceil(3.2 x 2) = 7 at twice the speed, then doubled by the registry.
        assertEquals(20 - 14, skeleton.getHealth());
    }

    @Test
    void ownArrowInTheWindowIsSelfParried() {
        game.chat("/parrystyle ultrakill");
        game.tick(1);
        Projectile own = game.throwOwn("arrow", 1.5f);
        game.pressParry();
        game.tick(1);

        // The thrown arrow is removed, and a new arrow owned by the player flies at 3.0, twice the
        // throw's 1.5.
        assertTrue(own.isRemoved());
        Arrow reflected = arrows().get(0);
        assertEquals(game.player, reflected.getOwner());
        assertEquals(3.0, reflected.getDeltaMovement().length(), 1e-3);
    }
}

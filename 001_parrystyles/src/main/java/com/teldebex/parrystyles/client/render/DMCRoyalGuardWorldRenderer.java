/*
 * Draws, for each player with an active effect, a ring of red dust particles in front of the
 * player, facing along the look direction, plus a burst of particles at its center while the
 * effect is exploding. render() takes a snapshot of active UUIDs and resolves each to a player in
 * the client world. renderEffect() then sizes the ring from the effect's scale, and
 * rotateAroundLook() maps the ring's flat offsets into a plane across the look vector. Particles
 * are spawned anew on each call, so the effect only shows while render() keeps being called.
 */
package com.teldebex.parrystyles.client.render;

import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.particles.RedstoneParticleData;
import net.minecraft.util.math.vector.Vector3d;

public final class DMCRoyalGuardWorldRenderer
{
    private static final float BASE_RADIUS = 0.8f;
    private static final int PARTICLES = 20;
    private static final float DISTANCE_FROM_PLAYER = 1.2f;
    private static final float EXPLOSION_RADIUS = 0.4f;

    private DMCRoyalGuardWorldRenderer()
    {
    }

    public static void render()
    {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null) return;

        Set<UUID> players = DMCRoyalGuardWorldEffect.getActivePlayers();
        for (UUID playerUUID : players)
        {
            PlayerEntity player = mc.field_71441_e.func_217371_b(playerUUID);
            // UUIDs of players absent from the client world are skipped; their effect entries stay
            // until they run out.
            if (player == null) continue;
            renderEffect(player);
        }
    }

    private static void renderEffect(PlayerEntity player)
    {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null) return;

        boolean exploding = DMCRoyalGuardWorldEffect.isExploding(player.func_110124_au());
        float scale = DMCRoyalGuardWorldEffect.getScale(player.func_110124_au());
        // 0.8 normally, growing with the explosion scale, e.g. 0.8 × 1.25 = 1.0 at half progress.
        float radius = BASE_RADIUS * scale;
        
        Vector3d lookVec = player.func_70040_Z();
        // The player's position, raised by 0.55 times the value from func_70047_e, then pushed
        // DISTANCE_FROM_PLAYER (1.2) along the look vector.
        Vector3d center = player.func_213303_ch()
            .func_72441_c(0, player.func_70047_e() * 0.55, 0)
            .func_178787_e(lookVec.func_186678_a(DISTANCE_FROM_PLAYER));

        // Render the ring
        for (int i = 0; i < PARTICLES; ++i)
        {
            // 20 points evenly spaced 18 degrees apart; x and y are offsets within the ring's
            // plane before rotation.
            double angle = 2 * Math.PI * i / PARTICLES;
            double x = Math.cos(angle) * radius;
            double y = Math.sin(angle) * radius;
            Vector3d ringPos = center.func_178787_e(rotateAroundLook(new Vector3d(x, y, 0), lookVec));

            mc.field_71441_e.func_195594_a(
                new RedstoneParticleData(1.0F, 0.0F, 0.0F, 1.0F),
                ringPos.field_72450_a, ringPos.field_72448_b, ringPos.field_72449_c,
                0, 0, 0
            );
        }

        // If exploding, render explosion particles
        if (exploding) {
            // Drawn in addition to the ring, not instead of it, so the growing ring stays visible
            // during the burst.
            renderExplosion(center, radius);
        }
    }

    private static void renderExplosion(Vector3d center, float radius)
    {
        Minecraft mc = Minecraft.func_71410_x();
        
        // Create explosion particles
        for (int i = 0; i < PARTICLES; ++i) {
            double angle = mc.field_71441_e.field_73012_v.nextDouble() * 2 * Math.PI;
            // Up to 0.4 of the radius, e.g. 0.32 at radius 0.8; these offsets lie in world x and
            // z, not in the ring's rotated plane.
            double distance = mc.field_71441_e.field_73012_v.nextDouble() * (radius * EXPLOSION_RADIUS);
            double x = Math.cos(angle) * distance;
            // Spread is ±0.15 of the radius, e.g. ±0.12 at radius 0.8.
            double y = (mc.field_71441_e.field_73012_v.nextDouble() - 0.5) * (radius * 0.3); // Add some vertical spread
            double z = Math.sin(angle) * distance;

            Vector3d particlePos = center.func_178787_e(new Vector3d(x, y, z));
            mc.field_71441_e.func_195594_a(
                new RedstoneParticleData(1.0F, 0.0F, 0.0F, 1.0F),
                particlePos.field_72450_a, particlePos.field_72448_b, particlePos.field_72449_c,
                0, 0.05, 0 // Add slight upward velocity
            );
        }
    }

    private static Vector3d rotateAroundLook(Vector3d point, Vector3d lookVec)
    {
        // right and realUp are built from the look vector and world up, so the point's first two
        // components spread across the view and its third lies along the look.
        Vector3d up = new Vector3d(0, 1, 0);
        Vector3d right = lookVec.func_72431_c(up).func_72432_b();
        Vector3d realUp = right.func_72431_c(lookVec).func_72432_b();
        
        return right.func_186678_a(point.field_72450_a)
            .func_178787_e(realUp.func_186678_a(point.field_72448_b))
            .func_178787_e(lookVec.func_186678_a(point.field_72449_c));
    }
}

/*
 * Draws the DMC parry visuals with server-sent particles. While a parry window is open, a vertical
 * red ring stands in front of the player; a successful parry shows a burst of concentric rings
 * plus crits. startParryCircle marks a player and draws once, tickParryCircle redraws each tick
 * for marked players, and stopParryCircle clears the mark along with the stored circle centre and
 * facing. Each draw stores that centre and forward vector, so the explosion appears where the
 * circle last was and faces the same way. The collections are plain HashMap and HashSet, so every
 * call must stay on one thread.
 */
package com.teldebex.parrystyles.parry.dmc;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;

public final class DMCParticles {

    private static final Set<UUID> ACTIVE_CIRCLES =
            new HashSet<>();

    private static final Map<UUID, double[]> CIRCLE_POSITIONS =
            new HashMap<>();

    private static final Map<UUID, double[]> CIRCLE_ROTATIONS =
            new HashMap<>();

    /**
     * The first argument is a packed RGB colour and the second the particle scale; the gold
     * variant is drawn larger (1.55 against 1.35).
     */
    private static final DustParticleOptions RED_PARTICLE =
            new DustParticleOptions(
                    0xD00000,
                    1.35F
            );

    private static final DustParticleOptions GOLD_PARTICLE =
            new DustParticleOptions(
                    0xFFD700,
                    1.55F
            );

    private static final double CIRCLE_DISTANCE = 1.0;

    private static final double CIRCLE_RADIUS = 0.8;

    private static final int CIRCLE_PARTICLES = 48;

    private DMCParticles() {
    }

    public static void startParryCircle(ServerPlayer player) {

        if (player == null) {
            return;
        }

        // Drawing once immediately shows the circle on the same tick the window opens, before the
        // tick handler redraws it.
        ACTIVE_CIRCLES.add(player.getUUID());

        spawnParryCircle(player);
    }

    public static void tickParryCircle(ServerPlayer player) {

        if (player == null) {
            return;
        }

        if (!ACTIVE_CIRCLES.contains(player.getUUID())) {
            return;
        }

        spawnParryCircle(player);
    }

    public static void stopParryCircle(ServerPlayer player) {

        if (player == null) {
            return;
        }

        ACTIVE_CIRCLES.remove(player.getUUID());
        CIRCLE_POSITIONS.remove(player.getUUID());
        CIRCLE_ROTATIONS.remove(player.getUUID());
    }

    public static void spawnSuccessExplosion(
            ServerPlayer player,
            boolean perfect
    ) {

        if (player == null) {
            return;
        }

        if (!(player.level() instanceof ServerLevel world)) {
            return;
        }

        DustParticleOptions particle =
                perfect
                        ? GOLD_PARTICLE
                        : RED_PARTICLE;

        // Without a stored circle, the burst faces +Z and is centred on the player at height 0.9,
        // with no forward offset.
        double forwardX = 0.0;
        double forwardZ = 1.0;

        double x;
        double y;
        double z;

        if (CIRCLE_POSITIONS.containsKey(player.getUUID())) {

            double[] pos =
                    CIRCLE_POSITIONS.get(player.getUUID());

            x = pos[0];
            y = pos[1];
            z = pos[2];

        } else {

            x = player.getX();
            y = player.getY() + 0.9;
            z = player.getZ();
        }

        if (CIRCLE_ROTATIONS.containsKey(player.getUUID())) {

            double[] rotation =
                    CIRCLE_ROTATIONS.get(player.getUUID());

            forwardX = rotation[0];
            forwardZ = rotation[1];
        }

        // Turns the forward vector 90 degrees in the horizontal plane; for example, forward (0, 1)
        // gives right (-1, 0).
        double rightX = -forwardZ;
        double rightZ = forwardX;

        // Concentric rings around the circle centre.
        for (int ring = 0; ring < 4; ring++) {

            // The four rings have radii 0.15, 0.45, 0.75 and 1.05 and 40, 55, 70 and 85 particles,
            // 250 in total. depth pushes each ring ahead by 0.35 times its radius, so the outer
            // ring sits about 0.37 blocks forward and the burst forms a shallow cone.
            double radius = 0.15 + ring * 0.30;
            int amount = 40 + ring * 15;

            for (int i = 0; i < amount; i++) {
                double angle = (Math.PI * 2.0 * i) / amount;

                double side = Math.cos(angle) * radius;
                double vertical = Math.sin(angle) * radius;
                double depth = radius * 0.35;

                double px = x + rightX * side + forwardX * depth;
                double pz = z + rightZ * side + forwardZ * depth;
                double py = y + vertical;

                world.sendParticles(
                        particle,
                        px,
                        py,
                        pz,
                        1,
                        0.0,
                        0.0,
                        0.0,
                        0.0
                );
            }
        }

        // Sends 35 crits randomly spread by 0.35 on each axis around the centre, with speed 0.15.
        world.sendParticles(
                ParticleTypes.CRIT,
                x,
                y,
                z,
                35,
                0.35,
                0.35,
                0.35,
                0.15
        );

        world.sendParticles(
                particle,
                x,
                y,
                z,
                20,
                0.15,
                0.15,
                0.15,
                0.0
        );
    }

    /**
     * Recomputes the circle from the player's current position and yaw on every call, so the ring
     * follows the player while the window lasts.
     */
    private static void spawnParryCircle(ServerPlayer player) {

        ServerLevel world =
                player.level();

        float yaw =
                player.getYRot();

        double radians =
                Math.toRadians(yaw);

        // Yaw 0 gives forward (0, 1), along +Z; yaw 90 gives (-1, 0). Mth.sin and Mth.cos take
        // float radians, hence the casts.
        double forwardX =
                -Mth.sin((float) radians);

        double forwardZ =
                Mth.cos((float) radians);

        CIRCLE_ROTATIONS.put(
                player.getUUID(),
                new double[]{
                        forwardX,
                        forwardZ
                }
        );

        // The centre sits CIRCLE_DISTANCE (1 block) ahead of the player's feet and 0.9 blocks up.
        double centerX =
                player.getX() + forwardX * CIRCLE_DISTANCE;

        double centerY =
                player.getY() + 0.9;

        double centerZ =
                player.getZ() + forwardZ * CIRCLE_DISTANCE;

        CIRCLE_POSITIONS.put(
                player.getUUID(),
                new double[]{
                        centerX,
                        centerY,
                        centerZ
                }
        );

        for (int i = 0; i < CIRCLE_PARTICLES; i++) {

            double angle =
                    (Math.PI * 2.0 * i) / CIRCLE_PARTICLES;

            double horizontal =
                    Math.cos(angle) * CIRCLE_RADIUS;

            double vertical =
                    Math.sin(angle) * CIRCLE_RADIUS;

            // Points lie in the plane spanned by the right vector and the vertical, so the ring
            // faces the player; 48 points are spaced 7.5 degrees apart.
            double px =
                    centerX + (-forwardZ) * horizontal;

            double pz =
                    centerZ + forwardX * horizontal;

            double py =
                    centerY + vertical;

            world.sendParticles(
                    RED_PARTICLE,
                    px,
                    py,
                    pz,
                    1,
                    0.0,
                    0.0,
                    0.0,
                    0.0
            );
        }

        // Three crits with a tiny spread mark the centre of the ring.
        world.sendParticles(
                ParticleTypes.CRIT,
                centerX,
                centerY,
                centerZ,
                3,
                0.05,
                0.05,
                0.05,
                0.0
        );
    }
}

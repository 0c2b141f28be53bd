/*
 * Draws the DMC parry visuals with colored particles: a ring in front of the player while a window
 * is open, and a layered burst on a parry. Three static collections keyed by player UUID hold the
 * shared state. ACTIVE_CIRCLES decides whether a redraw happens. Each draw stores the ring's
 * centre and facing so that spawnSuccessExplosion can place its burst where the ring was.
 * startParryCircle enables drawing, tickParryCircle redraws while the player is active, and
 * stopParryCircle clears all three entries.
 */
package com.teldebex.parrystyles.parry.dmc;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;

public final class DMCParticles {

    /**
     * Membership here is what lets tickParryCircle draw. The two maps are written by every draw
     * and read by spawnSuccessExplosion.
     */
    private static final Set<UUID> ACTIVE_CIRCLES = new HashSet<>();
    private static final Map<UUID, double[]> CIRCLE_POSITIONS = new HashMap<>();
    private static final Map<UUID, double[]> CIRCLE_ROTATIONS = new HashMap<>();

    private static final class_2390 RED_PARTICLE =
            new class_2390(0xD00000, 1.35F);

    private static final class_2390 GOLD_PARTICLE =
            new class_2390(0xFFD700, 1.55F);

    /**
     * The ring centre sits 1.0 ahead of the player and 0.9 above its position. Its radius is 0.8,
     * with 48 points spaced 7.5 degrees apart.
     */
    private static final double CIRCLE_DISTANCE = 1.0D;
    private static final double CIRCLE_RADIUS = 0.8D;
    private static final int CIRCLE_PARTICLES = 48;

    private DMCParticles() {
    }

    public static void startParryCircle(class_3222 player) {
        if (player == null) {
            return;
        }

        ACTIVE_CIRCLES.add(player.method_5667());
        spawnParryCircle(player);
    }

    public static void tickParryCircle(class_3222 player) {
        if (player == null) {
            return;
        }

        if (!ACTIVE_CIRCLES.contains(player.method_5667())) {
            return;
        }

        spawnParryCircle(player);
    }

    public static void stopParryCircle(class_3222 player) {
        if (player == null) {
            return;
        }

        ACTIVE_CIRCLES.remove(player.method_5667());
        CIRCLE_POSITIONS.remove(player.method_5667());
        CIRCLE_ROTATIONS.remove(player.method_5667());
    }

    public static void spawnSuccessExplosion(class_3222 player, boolean perfect) {
        if (player == null) {
            return;
        }

        // Draws nothing unless the value from method_51469 is a class_3218.
        if (!(player.method_51469() instanceof class_3218 world)) {
            return;
        }

        class_2390 particle = perfect ? GOLD_PARTICLE : RED_PARTICLE;

        double x;
        double y;
        double z;

        double forwardX = 0.0D;
        double forwardZ = 1.0D;

        // With no stored circle, for example after stopParryCircle has run, the burst centres on
        // the player at +0.9 height and faces +Z.
        if (CIRCLE_POSITIONS.containsKey(player.method_5667())) {
            double[] pos = CIRCLE_POSITIONS.get(player.method_5667());
            x = pos[0];
            y = pos[1];
            z = pos[2];
        } else {
            x = player.method_23317();
            y = player.method_23318() + 0.9D;
            z = player.method_23321();
        }

        if (CIRCLE_ROTATIONS.containsKey(player.method_5667())) {
            double[] rotation = CIRCLE_ROTATIONS.get(player.method_5667());
            forwardX = rotation[0];
            forwardZ = rotation[1];
        }

        // The right vector is forward turned 90 degrees in the horizontal plane; forward (0, 1)
        // gives right (-1, 0).
        double rightX = -forwardZ;
        double rightZ = forwardX;

        // Four rings with radii 0.15, 0.45, 0.75 and 1.05 and with 40, 55, 70 and 85 points, 250
        // in all.
        for (int ring = 0; ring < 4; ring++) {
            double radius = 0.15D + ring * 0.3D;
            int amount = 40 + ring * 15;

            for (int i = 0; i < amount; i++) {
                double angle = (Math.PI * 2.0D) * i / amount;

                double side = Math.cos(angle) * radius;
                double vertical = Math.sin(angle) * radius;

                // Each ring is pushed forward by 35% of its radius, so the outer rings sit further
                // ahead: 1.05 * 0.35 gives about 0.37.
                double depth = radius * 0.35D;

                double px = x
                        + rightX * side
                        + forwardX * depth;

                double pz = z
                        + rightZ * side
                        + forwardZ * depth;

                double py = y + vertical;

                world.method_65096(
                        particle,
                        px,
                        py,
                        pz,
                        1,
                        0.0D,
                        0.0D,
                        0.0D,
                        0.0D
                );
            }
        }

        world.method_65096(
                class_2398.field_11205,
                x,
                y,
                z,
                35,
                0.35D,
                0.35D,
                0.35D,
                0.15D
        );

        world.method_65096(
                particle,
                x,
                y,
                z,
                20,
                0.15D,
                0.15D,
                0.15D,
                0.0D
        );
    }

    private static void spawnParryCircle(class_3222 player) {
        class_3218 world = player.method_51469();

        float yaw = player.method_36454();

        double radians = Math.toRadians(yaw);

        // The forward pair derived from yaw is stored before drawing, so a later burst reuses this
        // facing even if the player has turned since.
        double forwardX = -class_3532.method_15374((float) radians);
        double forwardZ = class_3532.method_15362((float) radians);

        CIRCLE_ROTATIONS.put(
                player.method_5667(),
                new double[]{forwardX, forwardZ}
        );

        // The centre is stored on every draw, so a burst uses the centre from the most recent
        // draw.
        double centerX = player.method_23317() + forwardX * CIRCLE_DISTANCE;
        double centerY = player.method_23318() + 0.9D;
        double centerZ = player.method_23321() + forwardZ * CIRCLE_DISTANCE;

        CIRCLE_POSITIONS.put(
                player.method_5667(),
                new double[]{centerX, centerY, centerZ}
        );

        double rightX = -forwardZ;
        double rightZ = forwardX;

        // Points lie in the vertical plane through the right vector and the Y axis. Angle 0 is 0.8
        // to the right at centre height, and the point at i = 12 (90 degrees) is 0.8 above the
        // centre.
        for (int i = 0; i < CIRCLE_PARTICLES; i++) {
            double angle = (Math.PI * 2.0D) * i / CIRCLE_PARTICLES;

            double horizontal = Math.cos(angle) * CIRCLE_RADIUS;
            double vertical = Math.sin(angle) * CIRCLE_RADIUS;

            double px = centerX + rightX * horizontal;
            double pz = centerZ + rightZ * horizontal;
            double py = centerY + vertical;

            world.method_65096(
                    RED_PARTICLE,
                    px,
                    py,
                    pz,
                    1,
                    0.0D,
                    0.0D,
                    0.0D,
                    0.0D
            );
        }

        world.method_65096(
                class_2398.field_11205,
                centerX,
                centerY,
                centerZ,
                3,
                0.05D,
                0.05D,
                0.05D,
                0.0D
        );
    }
}

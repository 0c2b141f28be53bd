/*
 * Sends a parry sound payload, with its own volume, to each player in the source's world who is
 * within MAX_DISTANCE of the source.
 */
package com.teldebex.parrystyles.parry.feedback;

import com.teldebex.parrystyles.network.NetworkHandler;
import com.teldebex.parrystyles.network.payload.ParrySoundPayload;
import com.teldebex.parrystyles.sound.ParrySoundType;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class ParrySoundHelper {

    private static final double MAX_DISTANCE = 15.0;
    private static final double MAX_DISTANCE_SQR = MAX_DISTANCE * MAX_DISTANCE;

    private ParrySoundHelper() {
    }

    public static void play(class_3222 source, ParrySoundType sound) {
        if (source == null) {
            return;
        }

        MinecraftServer server = source.method_51469().method_8503();
        if (server == null) {
            return;
        }

        for (class_3222 listener : server.method_3760().method_14571()) {
            if (listener.method_51469() != source.method_51469()) {
                continue;
            }

            // Comparing squared distance against MAX_DISTANCE_SQR rejects out-of-range players
            // before any square root is taken; the source itself is included at distance zero and
            // gets volume 1.
            double distanceSqr = listener.method_5858(source);
            if (distanceSqr > MAX_DISTANCE_SQR) {
                continue;
            }

            double distance = Math.sqrt(distanceSqr);

            // volume falls off linearly from 1.0 at the source to 0.0 at MAX_DISTANCE
            float volume = (float) (1.0 - (distance / MAX_DISTANCE));

            // A listener 7.5 away gets 0.5, and one exactly at MAX_DISTANCE gets 0; the clamp
            // stops rounding from producing a negative volume.
            NetworkHandler.sendToPlayer(listener, new ParrySoundPayload(sound, Math.max(0.0f, volume)));
        }
    }
}

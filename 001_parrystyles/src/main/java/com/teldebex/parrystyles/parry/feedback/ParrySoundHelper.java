/*
 * Sends a parry sound packet to each player in the source player's level within 15 blocks,
 * including the source itself at full volume. Volume falls linearly from 1.0 at the source to 0.0
 * at the 15-block edge.
 */
package com.teldebex.parrystyles.parry.feedback;

import com.teldebex.parrystyles.network.NetworkHandler;
import com.teldebex.parrystyles.network.payload.ParrySoundPayload;
import com.teldebex.parrystyles.sound.ParrySoundType;

import net.minecraft.server.level.ServerPlayer;

public final class ParrySoundHelper {
    private static final double MAX_DISTANCE = 15.0;
    private static final double MAX_DISTANCE_SQR = MAX_DISTANCE * MAX_DISTANCE;

    private ParrySoundHelper() {
    }

    public static void play(
            ServerPlayer source,
            ParrySoundType soundType
    ) {
        if (source == null || source.level().getServer() == null) {
            return;
        }

        for (ServerPlayer target : source.level().getServer().getPlayerList().getPlayers()) {
            if (target.level() != source.level()) {
                continue;
            }

            double distanceSqr = target.distanceToSqr(source);

            // Comparing squared distances means players out of range are skipped before any square
            // root is taken.
            if (distanceSqr > MAX_DISTANCE_SQR) {
                continue;
            }

            // Volume is linear in distance. For example, a player 7.5 blocks away gets 1 - 7.5/15
            // = 0.5, and one exactly 15 blocks away gets 0.
            double distance = Math.sqrt(distanceSqr);
            float volume = (float) (1.0 - (distance / MAX_DISTANCE));

            NetworkHandler.sendToPlayer(
                    target,
                    new ParrySoundPayload(
                            soundType,
                            Math.max(0.0F, volume)
                    )
            );
        }
    }
}

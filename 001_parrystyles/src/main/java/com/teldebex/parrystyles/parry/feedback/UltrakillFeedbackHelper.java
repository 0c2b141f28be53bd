package com.teldebex.parrystyles.parry.feedback;

import com.teldebex.parrystyles.client.gui.stylefeed.StyleFeedType;
import com.teldebex.parrystyles.network.NetworkHandler;
import com.teldebex.parrystyles.network.packet.s2c.S2CFlashPacket;
import com.teldebex.parrystyles.network.packet.s2c.S2CStyleFeedPacket;
import com.teldebex.parrystyles.sound.ModSounds;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.network.PacketDistributor;

public final class UltrakillFeedbackHelper {

    private static final int RED_FLASH_LEVEL = 5;

    private static final float BASE_PITCH           = 1.0F;
    private static final float PITCH_PER_REPARRY    = 0.05F;
    private static final float LAYER_PITCH_OFFSET   = 0.05F;
    /**
     * A new audio layer starts every three parries: counts 1 to 3 give one layer, 4 to 6 give two.
     */
    private static final int   REPARRIES_PER_LAYER  = 3;

    // Radius in blocks within which other players get the style feed popup
    private static final double POPUP_RANGE = 10.0;

    private UltrakillFeedbackHelper() {}

    /**
     * Plays ULTRAKILL-style parry feedback:
     * - Sends a flash packet to the defender (red once parryCount reaches RED_FLASH_LEVEL)
     * - Sends style feed packets to the defender and to nearby players (within POPUP_RANGE blocks)
     * - Plays layered popup audio based on parryCount
     *
     * <p>Pitch scaling: each successive parry raises the top layer's pitch by
     * PITCH_PER_REPARRY. Lower layers are scaled further down by
     * LAYER_PITCH_OFFSET per layer to keep them audibly separate.
     *
     * @param defender    the player who just parried
     * @param parryCount  how many times this projectile has been parried
     * @param feedbackType the specific feedback variant (for client-side anim/sound)
     */
    public static void playParryFeedback(ServerPlayerEntity defender, int parryCount, StyleFeedType feedbackType) {
        if (defender == null) return;

        // Counts 1 to 4 send the plain flash; the red one starts at the fifth parry.
        boolean isRedFlash = parryCount >= RED_FLASH_LEVEL;

        // Send flash to defender only
        NetworkHandler.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> defender),
                new S2CFlashPacket(isRedFlash)
        );

        // Send style feed packet with feedback type
        NetworkHandler.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> defender),
                new S2CStyleFeedPacket(defender.func_145782_y(), true, feedbackType)
        );

        // Send style feed packet to nearby players
        ServerWorld level = defender.func_71121_q();
        // The defender's copy carries true and the nearby players' copies carry false, so clients
        // can tell their own parry from someone else's.
        for (ServerPlayerEntity other : level.func_217369_A()) {
            // The defender already got its own packet and must not also receive the bystander
            // version.
            if (other == defender) continue;
            // The compared value is a squared distance, so the limit is 10 * 10 = 100, which
            // includes players exactly 10 blocks away.
            if (other.func_70068_e(defender) > POPUP_RANGE * POPUP_RANGE) continue;

            NetworkHandler.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> other),
                    new S2CStyleFeedPacket(defender.func_145782_y(), false, feedbackType)
            );
        }

        // Layered popup sounds
        // Pitch scaling: base pitch increases with parryCount; lower layers pitch down
        // by LAYER_PITCH_OFFSET per layer index so they don't fully overlap the top layer.
        float topLayerPitch = BASE_PITCH + PITCH_PER_REPARRY * (parryCount - 1);
        // Integer division sets the layer count. For example, parryCount 7 gives a top pitch of
        // 1.3 and 1 + 6 / 3 = 3 layers at 1.3, 1.25 and 1.2. parryCount 0 still gives one layer,
        // at 0.95.
        int   layerCount    = 1 + (parryCount - 1) / REPARRIES_PER_LAYER;

        for (int i = 0; i < layerCount; i++) {
            // No layer drops below pitch 0.5, however many layers there are.
            float layerPitch = Math.max(0.5F, topLayerPitch - LAYER_PITCH_OFFSET * i);
            level.func_184148_a(
                    null,
                    defender.func_226277_ct_(),
                    defender.func_226278_cu_(),
                    defender.func_226281_cx_(),
                    ModSounds.ULTRAKILL_PARRY,
                    SoundCategory.PLAYERS,
                    1.0F,
                    layerPitch
            );
        }
    }
}

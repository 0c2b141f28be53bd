/*
 * Owns the mod's single network channel and registers its six packets: one sent from client to
 * server and five sent from server to client. Each registration binds a packet class to its
 * encode, decode and handle methods and limits it to one direction. Packet ids come from a static
 * counter, so the call order inside register decides each packet's id.
 */
package com.teldebex.parrystyles.network;

import com.teldebex.parrystyles.network.packet.c2s.C2SOpenParryPacket;
import com.teldebex.parrystyles.network.packet.s2c.S2CCancelHurtAnimationPacket;
import com.teldebex.parrystyles.network.packet.s2c.S2CFlashPacket;
import com.teldebex.parrystyles.network.packet.s2c.S2CStyleFeedPacket;
import com.teldebex.parrystyles.network.packet.s2c.S2CSyncParryStylePacket;
import com.teldebex.parrystyles.network.packet.s2c.S2CTechBonusPacket;

import java.util.Optional;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

/**
 * Centralized networking for client/server parry sync.
 */
public final class NetworkHandler {

    /**
     * The client and the server accept each other only when this string matches exactly on both
     * ends, because both acceptance checks compare against it with equals.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("parrystyles", "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );

    /**
     * Starts at zero, so after one register call the packets hold ids 0 through 5 in the order
     * they are registered.
     */
    private static int packetId = 0;

    private NetworkHandler() {
    }

    /** Registers all packets. */
    public static void register() {
        // Both sides must register packets in this same order, or the ids will not match. Here
        // C2SOpenParryPacket gets 0 and S2CTechBonusPacket gets 5.
        CHANNEL.registerMessage(
            nextId(),
            C2SOpenParryPacket.class,
            C2SOpenParryPacket::encode,
            C2SOpenParryPacket::decode,
            C2SOpenParryPacket::handle,
            Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );

        CHANNEL.registerMessage(
            nextId(),
            S2CSyncParryStylePacket.class,
            S2CSyncParryStylePacket::encode,
            S2CSyncParryStylePacket::decode,
            S2CSyncParryStylePacket::handle,
            Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );

        CHANNEL.registerMessage(
            nextId(),
            S2CFlashPacket.class,
            S2CFlashPacket::encode,
            S2CFlashPacket::decode,
            S2CFlashPacket::handle,
            Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );

        CHANNEL.registerMessage(
            nextId(),
            S2CStyleFeedPacket.class,
            S2CStyleFeedPacket::encode,
            S2CStyleFeedPacket::decode,
            S2CStyleFeedPacket::handle,
            Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );

        CHANNEL.registerMessage(
            nextId(),
            S2CCancelHurtAnimationPacket.class,
            S2CCancelHurtAnimationPacket::encode,
            S2CCancelHurtAnimationPacket::decode,
            S2CCancelHurtAnimationPacket::handle,
            Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );

        CHANNEL.registerMessage(
            nextId(),
            S2CTechBonusPacket.class,
            S2CTechBonusPacket::encode,
            S2CTechBonusPacket::decode,
            S2CTechBonusPacket::handle,
            Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );
    }

    private static int nextId() {
        // Post-increment returns the current value and then advances the counter. For example, the
        // first call yields 0 and leaves the counter at 1.
        return packetId++;
    }
}

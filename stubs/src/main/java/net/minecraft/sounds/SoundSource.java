// Stand-in for Minecraft's SoundSource, written for this project's host.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER, HOSTILE, PLAYERS, NEUTRAL
}

// Stand-in for Minecraft's DustParticleOptions (coloured dust), written for this project's host.
package net.minecraft.core.particles;

public record DustParticleOptions(int color, float scale) implements ParticleOptions {
    @Override
    public String name() {
        return String.format("dust#%06X", color);
    }
}

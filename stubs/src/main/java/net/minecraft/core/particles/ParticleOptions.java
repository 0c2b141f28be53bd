// Stand-in for Minecraft's ParticleOptions, written for this project's host.
package net.minecraft.core.particles;

public interface ParticleOptions {
    String name();
}

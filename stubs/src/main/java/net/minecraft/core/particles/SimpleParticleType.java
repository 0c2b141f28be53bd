// Stand-in for Minecraft's SimpleParticleType, written for this project's host.
package net.minecraft.core.particles;

public record SimpleParticleType(String name) implements ParticleOptions {
}

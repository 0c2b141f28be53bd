// Stand-in for Minecraft's ParticleTypes, written for this project's host.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType CRIT = new SimpleParticleType("crit");
    public static final SimpleParticleType EXPLOSION = new SimpleParticleType("explosion");

    private ParticleTypes() {
    }
}

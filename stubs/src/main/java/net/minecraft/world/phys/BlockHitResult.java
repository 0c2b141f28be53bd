// Stand-in for Minecraft's BlockHitResult (a hit on the ground), written for this project's host.
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
    public BlockHitResult(Vec3 location) {
        super(location);
    }
}

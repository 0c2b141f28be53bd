// Stand-in for Minecraft's Frustum: in this host everything is in view, written for this project's host.
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;

public class Frustum {
    public boolean isVisible(AABB box) {
        return true;
    }
}

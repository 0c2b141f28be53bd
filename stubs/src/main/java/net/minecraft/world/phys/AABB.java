// Stand-in for Minecraft's axis-aligned box, written for this project's host.
package net.minecraft.world.phys;

public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public AABB inflate(double amount) {
        return new AABB(minX - amount, minY - amount, minZ - amount, maxX + amount, maxY + amount, maxZ + amount);
    }

    public boolean intersects(AABB o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }

    public boolean contains(Vec3 p) {
        return p.x >= minX && p.x <= maxX && p.y >= minY && p.y <= maxY && p.z >= minZ && p.z <= maxZ;
    }

    /** True when the segment from a to b enters this box (slab test); one that starts inside does not, as in the game. */
    public boolean clip(Vec3 a, Vec3 b) {
        if (contains(a)) {
            return false;
        }
        double t0 = 0, t1 = 1;
        double[] from = {a.x, a.y, a.z};
        double[] delta = {b.x - a.x, b.y - a.y, b.z - a.z};
        double[] min = {minX, minY, minZ};
        double[] max = {maxX, maxY, maxZ};
        for (int i = 0; i < 3; i++) {
            if (Math.abs(delta[i]) < 1.0E-9) {
                if (from[i] < min[i] || from[i] > max[i]) {
                    return false;
                }
                continue;
            }
            double near = (min[i] - from[i]) / delta[i];
            double far = (max[i] - from[i]) / delta[i];
            t0 = Math.max(t0, Math.min(near, far));
            t1 = Math.min(t1, Math.max(near, far));
            if (t0 > t1) {
                return false;
            }
        }
        return true;
    }
}

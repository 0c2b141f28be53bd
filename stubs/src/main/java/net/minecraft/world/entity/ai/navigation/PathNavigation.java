// Stand-in for Minecraft's PathNavigation: walks its mob straight toward a target on flat ground,
// written for this project's host.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Entity goal;
    private double speed;
    private double stopDistance;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean moveTo(Entity target, double speed, double stopDistance) {
        this.goal = target;
        this.speed = speed;
        this.stopDistance = stopDistance;
        return true;
    }

    public void stop() {
        goal = null;
    }

    /**
     * It walks straight along the ground with no pathfinding, unlike Minecraft, which follows a
     * path computed around blocks.
     */
    public void tick() {
        if (goal == null) {
            return;
        }
        Vec3 offset = goal.position().subtract(mob.position());
        Vec3 flat = new Vec3(offset.x, 0, offset.z);
        if (flat.length() <= stopDistance) {
            stop();
            return;
        }
        mob.setDeltaMovement(flat.normalize().scale(speed));
    }
}

// Stand-in for Minecraft's Camera: the eye position and rotation of the camera entity, written for
// this project's host.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;

public class Camera {
    private Vec3 position = Vec3.ZERO;
    private final Quaternionf rotation = new Quaternionf();

    public void setup(Entity entity) {
        position = entity.getEyePosition();
        rotation.rotationYXZ((float) Math.toRadians(-entity.getYRot()), (float) Math.toRadians(entity.getXRot()), 0.0f);
    }

    public Vec3 position() {
        return position;
    }

    public Quaternionf rotation() {
        return rotation;
    }
}

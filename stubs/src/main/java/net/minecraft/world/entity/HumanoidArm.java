// Stand-in for Minecraft's HumanoidArm, written for this project's host.
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT, RIGHT
}

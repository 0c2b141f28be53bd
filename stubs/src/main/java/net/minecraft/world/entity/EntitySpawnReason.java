// Stand-in for Minecraft's EntitySpawnReason, written for this project's host.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    NATURAL, COMMAND, SPAWN_ITEM_USE, TRIGGERED, LOAD
}

// Stand-in for Minecraft's InteractionResult, written for this project's host.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, FAIL, PASS
}

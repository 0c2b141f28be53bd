// Stand-in for Minecraft's ItemUseAnimation, written for this project's host.
package net.minecraft.world.item;

public enum ItemUseAnimation {
    NONE, EAT, DRINK, BLOCK, BOW
}

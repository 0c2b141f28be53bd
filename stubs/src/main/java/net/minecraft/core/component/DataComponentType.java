// Stand-in for Minecraft's DataComponentType, written for this project's host.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
}

// Stand-in for Minecraft's ItemStack: an item name and how using it animates, written for this
// project's host.
package net.minecraft.world.item;

public record ItemStack(String item, ItemUseAnimation useAnimation) {
    public static final ItemStack EMPTY = new ItemStack("air", ItemUseAnimation.NONE);

    public ItemUseAnimation getUseAnimation() {
        return useAnimation;
    }

    public boolean isEmpty() {
        return this == EMPTY;
    }
}

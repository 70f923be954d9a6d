// Stand-in for Minecraft's net.minecraft.world.item.ItemStack: only what BML uses.
package net.minecraft.world.item;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack();

    private ItemStack() { }
}

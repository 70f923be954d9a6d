// Stand-in for Minecraft's net.minecraft.world.inventory.MenuType: only what BML uses (a type to register and look up).
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {
}

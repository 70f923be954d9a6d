// Stand-in for Minecraft's net.minecraft.world.inventory.AbstractContainerMenu: only what BML uses.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
    public final int containerId;

    /**
     * The menu type is dropped here; Minecraft's stores it and returns it from getType.
     */
    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.containerId = containerId;
    }
}

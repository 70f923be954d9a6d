// Stand-in for Minecraft's net.minecraft.core.registries.BuiltInRegistries: only what BML uses.
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.material.Fluid;

public final class BuiltInRegistries {
    /**
     * Unknown ids give null, not Minecraft's default empty fluid.
     */
    public static final Registry<Fluid> FLUID = new MappedRegistry<>();
    public static final Registry<MenuType<?>> MENU = new MappedRegistry<>();

    private BuiltInRegistries() { }
}

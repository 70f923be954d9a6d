// Stand-in for Minecraft's net.minecraft.world.level.material.Fluid: only what BML uses.
package net.minecraft.world.level.material;

public abstract class Fluid {
    protected Fluid() { }
}

// Stand-in for Minecraft's net.minecraft.world.level.levelgen.PositionalRandomFactory: only what BML uses.
package net.minecraft.world.level.levelgen;

public interface PositionalRandomFactory {
}

// Stand-in for Minecraft's net.minecraft.world.level.storage.DataVersion: only what BML uses.
package net.minecraft.world.level.storage;

/**
 * NeoForge's DataVersion record also holds a series name.
 */
public record DataVersion(int version) { }

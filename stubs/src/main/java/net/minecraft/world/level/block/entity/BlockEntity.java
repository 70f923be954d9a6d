// Stand-in for Minecraft's net.minecraft.world.level.block.entity.BlockEntity: only what BML uses.
package net.minecraft.world.level.block.entity;

public abstract class BlockEntity {
    /**
     * Takes no arguments here; Minecraft's constructor needs the block entity type, the position
     * and the block state.
     */
    protected BlockEntity() { }
}

package com.github.ixvivan.basemodslib.item;

import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.DisallowNull;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Represents an item that has the capacity to host a block entity.
 */
public interface IBlockEntityItem {

    @Deprecated(since = "1.0.13")
    @NotNull
    default BlockEntity GetBlockEntity() { return null; }

    /**
     * Provides a block entity for the item.
     * @param itm The source item.
     * @return The associated block entity.
     */
    @NotNull
    default BlockEntity GetBlockEntity(@DisallowNull ItemStack itm) {
        // Delegates to the no-argument overload, so implementations that override only that one
        // still work here; the stack is ignored.
        return GetBlockEntity();
    }

}

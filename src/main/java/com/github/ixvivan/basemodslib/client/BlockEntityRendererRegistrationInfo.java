package com.github.ixvivan.basemodslib.client;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * <p>The details of a block entity renderer that {@link IBlockEntityRendererRegistrar#Register} registers.</p>
 * @param <T> The block entity type.
 * @param <S> The block entity render state.
 */
public class BlockEntityRendererRegistrationInfo<T extends BlockEntity, S extends BlockEntityRenderState> { }

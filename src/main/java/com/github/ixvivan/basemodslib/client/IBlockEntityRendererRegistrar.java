package com.github.ixvivan.basemodslib.client;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.basemodslib.Contract;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * This interface represents a contract for performing custom block entity renderer registrations.
 */
@Contract
public interface IBlockEntityRendererRegistrar
{
    /**
     * Performs the registration of the specified block entity renderer.
     * @param registrationInfo Specifies the details of a block entity renderer to register.
     * @param <T> The block entity type.
     * @param <S> The block entity render state.
     * @throws ArgumentNullException Thrown when registrationInfo is <code>null</code>.
     */
    <T extends BlockEntity,
     S extends BlockEntityRenderState
    > void Register(BlockEntityRendererRegistrationInfo<T, S> registrationInfo) throws ArgumentNullException;
}

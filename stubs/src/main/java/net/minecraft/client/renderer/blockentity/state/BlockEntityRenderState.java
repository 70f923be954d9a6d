// Stand-in for Minecraft's net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState: only the type BML uses.
package net.minecraft.client.renderer.blockentity.state;

public class BlockEntityRenderState {
}

/*
 * Adapts a MenuProviderEx to Fabric's ExtendedMenuProvider. The display name and menu creation are
 * forwarded unchanged. The screen-opening data is written by the wrapped provider into a fresh
 * heap buffer, which is then handed back to Fabric.
 */
package com.github.ixvivan.basemodslib.fabric.network;

import com.github.ixvivan.basemodslib.menu.MenuProviderEx;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public record ExtendedScreenHandlerFactoryTranslation (MenuProviderEx mpx) implements ExtendedMenuProvider<FriendlyByteBuf>
{
    @Override
    public FriendlyByteBuf getScreenOpeningData(ServerPlayer player)
    {
        var buffer = new FriendlyByteBuf(Unpooled.buffer());
        try {
            mpx.WriteScreenOpeningData(player, buffer);
        } catch (Exception e) {
            // The buffer is released when writing fails, so a half-filled buffer is not left
            // behind; the same exception is then rethrown.
            buffer.release();
            throw e;
        }
        return buffer;
    }

    @Override
    public Component getDisplayName() {
        return mpx.getDisplayName();
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        return mpx.createMenu(containerId, inventory, player);
    }
}

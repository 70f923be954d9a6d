package com.github.ixvivan.basemodslib.menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;

/**
 * <p>A {@link MenuProvider} that also writes the data sent to the client when its menu opens.</p>
 */
public interface MenuProviderEx extends MenuProvider
{
    /**
     * <p>Writes the data the client needs to open the menu's screen.</p>
     * @param player The player for whom the menu opens.
     * @param buffer The buffer to write to.
     */
    void WriteScreenOpeningData(ServerPlayer player, FriendlyByteBuf buffer);
}

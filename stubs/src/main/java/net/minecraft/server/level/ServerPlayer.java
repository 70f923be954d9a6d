// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer: only what BML uses.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /**
     * Takes only the profile here; Minecraft's constructor also needs the server, the level and
     * the client information.
     */
    public ServerPlayer(GameProfile gameProfile) {
        super(gameProfile);
    }
}

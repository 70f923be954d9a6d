// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer: the client's own player (Minecraft.player).
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(GameProfile gameProfile) {
        super(gameProfile);
    }
}

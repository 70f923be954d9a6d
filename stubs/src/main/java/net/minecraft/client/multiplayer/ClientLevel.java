// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel: only the type BML uses (Minecraft.level).
package net.minecraft.client.multiplayer;

public class ClientLevel {
}

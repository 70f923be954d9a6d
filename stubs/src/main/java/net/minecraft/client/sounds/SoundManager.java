// Stand-in for Minecraft's net.minecraft.client.sounds.SoundManager: only the type BML uses (no sound is played).
package net.minecraft.client.sounds;

public class SoundManager {
}

// Stand-in for Minecraft's net.minecraft.client.gui.narration.NarrationElementOutput: only the type BML uses.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}

// Stand-in for Minecraft's net.minecraft.client.gui.narration.NarratableEntry: only what BML uses.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
    void updateNarration(NarrationElementOutput output);
}

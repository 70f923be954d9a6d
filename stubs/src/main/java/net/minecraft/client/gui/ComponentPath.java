// Stand-in for Minecraft's net.minecraft.client.gui.ComponentPath: only the type BML uses.
package net.minecraft.client.gui;

/**
 * Empty here, whereas Minecraft's declares component and applyFocus.
 */
public interface ComponentPath {
}

// Stand-in for Minecraft's net.minecraft.client.gui.TextAlignment: where a text stands against its x.
package net.minecraft.client.gui;

public enum TextAlignment {
    LEFT, CENTER, RIGHT
}

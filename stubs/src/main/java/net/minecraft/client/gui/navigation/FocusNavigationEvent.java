// Stand-in for Minecraft's net.minecraft.client.gui.navigation.FocusNavigationEvent: only the type BML uses.
package net.minecraft.client.gui.navigation;

public interface FocusNavigationEvent {
}

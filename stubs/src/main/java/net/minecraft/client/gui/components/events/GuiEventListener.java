// Stand-in for Minecraft's net.minecraft.client.gui.components.events.GuiEventListener: takes mouse events;
// by default it takes none.
package net.minecraft.client.gui.components.events;

import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;
import net.minecraft.client.input.MouseButtonEvent;

/**
 * Lacks isFocused and the keyboard and character callbacks of Minecraft's GuiEventListener.
 */
public interface GuiEventListener {
    void setFocused(boolean focused);

    default boolean isMouseOver(double x, double y) {
        return false;
    }

    default void mouseMoved(double x, double y) {
    }

    default boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        return false;
    }

    default boolean mouseReleased(MouseButtonEvent event) {
        return false;
    }

    default boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        return false;
    }

    default boolean mouseScrolled(double x, double y, double scrollX, double scrollY) {
        return false;
    }

    /** No focus navigation in the stand-in. */
    default ComponentPath nextFocusPath(FocusNavigationEvent event) {
        return null;
    }
}

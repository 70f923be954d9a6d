// Stand-in for Minecraft's net.minecraft.client.gui.components.events.ContainerEventHandler: passes mouse events
// to its children. A click goes to the child under the mouse (getChildAt), which then has the focus and, until the
// release, the drag; a scroll is used only if the child under the mouse uses it.
package net.minecraft.client.gui.components.events;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.input.MouseButtonEvent;

public interface ContainerEventHandler extends GuiEventListener {
    List<? extends GuiEventListener> children();

    boolean isDragging();

    void setDragging(boolean dragging);

    GuiEventListener getFocused();

    void setFocused(GuiEventListener focused);

    @Override
    default void setFocused(boolean focused) {
    }

    default Optional<GuiEventListener> getChildAt(double x, double y) {
        for (GuiEventListener child : children())
            if (child.isMouseOver(x, y)) return Optional.of(child);
        return Optional.empty();
    }

    @Override
    default boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        Optional<GuiEventListener> child = getChildAt(event.x(), event.y());
        if (child.isEmpty() || !child.get().mouseClicked(event, doubleClick)) return false;
        setFocused(child.get());
        // Any button starts a drag here; Minecraft's ContainerEventHandler starts one only for the
        // left button (0).
        setDragging(true);
        return true;
    }

    @Override
    default boolean mouseReleased(MouseButtonEvent event) {
        setDragging(false);
        return getFocused() != null && getFocused().mouseReleased(event);
    }

    @Override
    default boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        return isDragging() && getFocused() != null && getFocused().mouseDragged(event, dragX, dragY);
    }

    @Override
    default boolean mouseScrolled(double x, double y, double scrollX, double scrollY) {
        return getChildAt(x, y).filter(child -> child.mouseScrolled(x, y, scrollX, scrollY)).isPresent();
    }
}

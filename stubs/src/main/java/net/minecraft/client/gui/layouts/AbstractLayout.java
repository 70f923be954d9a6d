// Stand-in for Minecraft's net.minecraft.client.gui.layouts.AbstractLayout: a layout element holding children;
// arrangeElements places them, and moving the layout moves them along.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public abstract class AbstractLayout implements LayoutElement {
    protected final List<LayoutElement> children = new ArrayList<>();
    private int x, y;
    protected int width, height;

    protected AbstractLayout(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public abstract void arrangeElements();

    /** Arranges a child that is itself a layout, so that its size is known. */
    protected static void arrange(LayoutElement child) {
        if (child instanceof AbstractLayout layout) layout.arrangeElements();
    }

    @Override
    public void setX(int x) {
        for (LayoutElement child : children) child.setX(child.getX() + x - this.x);
        this.x = x;
    }

    @Override
    public void setY(int y) {
        for (LayoutElement child : children) child.setY(child.getY() + y - this.y);
        this.y = y;
    }

    @Override public int getX() { return x; }
    @Override public int getY() { return y; }
    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }

    @Override
    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        for (LayoutElement child : children) child.visitWidgets(visitor);
    }
}

// Stand-in for Minecraft's net.minecraft.client.gui.layouts.EqualSpacingLayout: a row of a fixed size whose children
// are spread with equal gaps, the first at the left edge and the last at the right one (a single child is centred),
// each centred vertically.
package net.minecraft.client.gui.layouts;

public class EqualSpacingLayout extends AbstractLayout {
    /**
     * The orientation is ignored and children are always spread horizontally; Minecraft's
     * EqualSpacingLayout also lays them out vertically.
     */
    public EqualSpacingLayout(int width, int height, Orientation orientation) {
        super(0, 0, width, height);
    }

    public <T extends LayoutElement> T addChild(T child) {
        children.add(child);
        return child;
    }

    @Override
    public void arrangeElements() {
        int total = 0;
        for (LayoutElement child : children) {
            arrange(child);
            total += child.getWidth();
        }
        int n = children.size();
        int gap = n > 1 ? (width - total) / (n - 1) : 0;
        int x = getX() + (n == 1 ? (width - total) / 2 : 0);
        for (LayoutElement child : children) {
            child.setPosition(x, getY() + (height - child.getHeight()) / 2);
            x += child.getWidth() + gap;
        }
    }

    public enum Orientation {
        HORIZONTAL
    }
}

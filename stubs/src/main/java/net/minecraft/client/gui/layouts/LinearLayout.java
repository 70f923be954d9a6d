// Stand-in for Minecraft's net.minecraft.client.gui.layouts.LinearLayout: places its children in a row or a column,
// from its position, with spacing between them; its size is that of the arranged children.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;

public class LinearLayout extends AbstractLayout {
    private final Orientation orientation;
    private final List<LayoutSettings> settings = new ArrayList<>();
    private int spacing;

    public LinearLayout(int x, int y, Orientation orientation) {
        super(x, y, 0, 0);
        this.orientation = orientation;
    }

    public static LinearLayout horizontal() {
        return new LinearLayout(0, 0, Orientation.HORIZONTAL);
    }

    public LinearLayout spacing(int spacing) {
        this.spacing = spacing;
        return this;
    }

    public <T extends LayoutElement> T addChild(T child) {
        return addChild(child, LayoutSettings.defaults());
    }

    public <T extends LayoutElement> T addChild(T child, LayoutSettings settings) {
        children.add(child);
        this.settings.add(settings);
        return child;
    }

    @Override
    public void arrangeElements() {
        boolean row = orientation == Orientation.HORIZONTAL;
        int across = 0;
        for (LayoutElement child : children) {
            arrange(child);
            across = Math.max(across, row ? child.getHeight() : child.getWidth());
        }
        int along = 0;
        for (int i = 0; i < children.size(); i++) {
            LayoutElement child = children.get(i);
            if (row) {
                // The child's settings are ignored in a row, so it always sits at the top;
                // Minecraft applies its vertical alignment.
                child.setPosition(getX() + along, getY());
                along += child.getWidth() + spacing;
            } else {
                child.setPosition(getX() + (int) ((across - child.getWidth()) * settings.get(i).xAlignment()), getY() + along);
                along += child.getHeight() + spacing;
            }
        }
        along = Math.max(0, along - spacing);
        width = row ? along : across;
        height = row ? across : along;
    }

    public enum Orientation {
        HORIZONTAL, VERTICAL
    }
}

// Stand-in for Minecraft's net.minecraft.client.gui.layouts.LayoutSettings: only the horizontal alignment of a child
// (used by a vertical LinearLayout).
package net.minecraft.client.gui.layouts;

public final class LayoutSettings {
    private float xAlignment;

    public static LayoutSettings defaults() {
        return new LayoutSettings();
    }

    public LayoutSettings alignHorizontallyCenter() {
        xAlignment = 0.5f;
        return this;
    }

    float xAlignment() {
        return xAlignment;
    }
}

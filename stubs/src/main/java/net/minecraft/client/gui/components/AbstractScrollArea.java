// Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractScrollArea: a widget whose content, higher than
// the widget, scrolls: by the wheel, by dragging the scrollbar at the right edge, or by setScrollAmount. The scroll
// amount stays between 0 and the content height less the widget height.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public abstract class AbstractScrollArea extends AbstractWidget {
    /** Pixels scrolled per wheel notch. */
    public static final int SCROLL_RATE = 10;

    private final ScrollbarSettings settings;
    private double scrollAmount;
    private boolean scrolling;

    public AbstractScrollArea(int x, int y, int width, int height, Component message, ScrollbarSettings settings) {
        super(x, y, width, height, message);
        this.settings = settings;
    }

    protected abstract int contentHeight();

    public double scrollAmount() {
        return scrollAmount;
    }

    public int maxScrollAmount() {
        return Math.max(0, contentHeight() - height);
    }

    public void setScrollAmount(double scrollAmount) {
        this.scrollAmount = Math.clamp(scrollAmount, 0, maxScrollAmount());
    }

    protected boolean scrollbarVisible() {
        return contentHeight() > height;
    }

    protected int scrollBarX() {
        return getX() + width - settings.scrollbarWidth();
    }

    private int scrollerHeight() {
        return Math.clamp((long) height * height / Math.max(1, contentHeight()), Math.min(settings.minScrollerHeight(), height), height);
    }

    /** Starts dragging the scrollbar when a left click falls on it. */
    protected boolean updateScrolling(MouseButtonEvent event) {
        scrolling = scrollbarVisible() && event.button() == 0 && event.x() >= scrollBarX() && event.x() < getX() + width
                && event.y() >= getY() && event.y() < getBottom();
        return scrolling;
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        scrolling = false;
        return false;
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        if (!scrolling) return false;
        setScrollAmount(scrollAmount + dragY * maxScrollAmount() / Math.max(1, height - scrollerHeight()));
        return true;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (!scrollbarVisible()) return false;
        setScrollAmount(scrollAmount - scrollY * SCROLL_RATE);
        return true;
    }

    /** The background and the scroller; with nothing to scroll, the disabled sprite if the settings ask for it. */
    protected void extractScrollbar(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        int x = scrollBarX();
        if (scrollbarVisible()) {
            int scrollerY = getY() + (int) (scrollAmount * (height - scrollerHeight()) / maxScrollAmount());
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, settings.scrollerBackgroundSprite(), x, getY(), settings.scrollbarWidth(), height);
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, settings.scrollerSprite(), x, scrollerY, settings.scrollbarWidth(), scrollerHeight());
        } else if (settings.showDisabled()) {
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, settings.scrollerDisabledSprite(), x, getY(), settings.scrollbarWidth(), height);
        }
    }

    /** showDisabled draws the disabled sprite when nothing scrolls; the stand-in draws no gap. */
    public record ScrollbarSettings(Identifier scrollerSprite, Identifier scrollerDisabledSprite, Identifier scrollerBackgroundSprite,
                                    int scrollbarWidth, int minScrollerHeight, int gap, boolean showDisabled) {
    }
}

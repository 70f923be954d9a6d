package com.github.ixvivan.basemodslib.client.gui;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.MaybeNull;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.github.ixvivan.basemodslib.registries.RegistryUtils;
import com.github.ixvivan.basemodslib.utils.Extensions;
import com.github.ixvivan.basemodslib.utils.annotations.Pure;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractScrollArea;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;

/**
 * A scrollable area that stacks multiple widgets vertically and scrolls as one unit.
 * All provided widgets are layed out vertically along the y axis.
 * The user is responsible to call {@link #RegisterWidget(AbstractWidget)} prior to {@link #Initialize}.
 * This widget has a background color, which you can change it using {@link #SetBackgroundColor(int)}.
 * Optionally, a spacing of the widget elements can be applied, which acts as a padding of each element along the y axis.
 * Optionally, a xPadding can also be applied, which pads on the x axis. 
 */
public class RectangularScrollableArea extends AbstractScrollArea implements ContainerEventHandler {

    /**
     * Used only as the minimum scrollbar height in the default settings built by
     * SelectedSettingsOrDefault.
     */
    private static final int SCROLLBAR_MIN_HEIGHT = 32;

    /**
     * The default spacing between the widget elements along the y axis.
     */
    public static final int DEFAULT_SPACING = 5;
    /**
     * The default xPadding of the widget elements.
     */
    public static final int DEFAULT_X_PADDING = 0;
    
    /** 
     * The sprite that is used by this rectangular scrollable area to denote a scrollbar for rectangular scrollable areas located on the {@code minecraft} namespace.
     * @see #SCROLLER_DISABLED_SPRITE Its disabled sprite.
     * @see #SCROLLER_BACKGROUND_SPRITE Its background sprite.
     * */
    public static final Identifier SCROLLER_SPRITE = RegistryUtils.ConstructResourceLocation("minecraft", "widget/scroller");
    
    /**
     * The sprite that is used by this rectangular scrollable area to denote a disabled scrollbar.
     * @see #SCROLLER_SPRITE Its normal sprite.
     * @see #SCROLLER_BACKGROUND_SPRITE Its background sprite.
     */
    public static final Identifier SCROLLER_DISABLED_SPRITE = RegistryUtils.ConstructResourceLocation("ixvivan_base_mods_lib", "scroller_disabled");
    
    /** The sprite that is used by this rectangular scrollable area to denote a scrollbar background for rectangular scrollable areas. 
     * @see #SCROLLER_SPRITE Its normal sprite.
     * @see #SCROLLER_DISABLED_SPRITE Its disabled sprite.
     * */
    public static final Identifier SCROLLER_BACKGROUND_SPRITE = RegistryUtils.ConstructResourceLocation("minecraft", "widget/scroller_background");

    private int spacing;
    private int x_padding;
    private boolean dragging;
    /**
     * Recomputed only by Initialize, so widgets registered afterwards add no scroll range until
     * Initialize runs again.
     */
    private int total_height;
    private int background_color;
    private final List<AbstractWidget> widgets;
    private GuiEventListener focused = null;
    
    private int rendering_start_index, rendering_end_index;

    /**
     * Creates a new instance of this class.
     * @param width The width of this scrollable widget.
     * @param height The relative height of this scrollable widget. The scrollbar is rendered only if the total height of the widgets is out of bounds of this height.
     */
    public RectangularScrollableArea(int width, int height) {
        this(width, height, null);
    }

    /**
     * Creates a new instance of this class, while also being able to specify {@link ScrollbarSettings} to control the appearance of the scrollbar.
     * @param width The width of this scrollable widget.
     * @param height The relative height of this scrollable widget. The scrollbar is rendered only if the total height of the widgets is out of bounds of this height.
     * @param settings The settings to be used. A specified {@code null} value results to the default {@link ScrollbarSettings}.
     */
    public RectangularScrollableArea(int width, int height, @AllowNull ScrollbarSettings settings) {
        // The settings are picked through a static helper because the super call has to run before
        // any instance member can be used.
        super(0, 0, width, height, Component.literal("Rectangular Scrollable Area"), SelectedSettingsOrDefault(settings));
        dragging = false;
        // An end index of -1 with a start of 0 makes every start..end loop run zero times until
        // ReorderWidgets has run, and it is the value updateWidgetNarration checks for.
        rendering_end_index = -1;
        rendering_start_index = 0;
        this.spacing = DEFAULT_SPACING;
        widgets = new ArrayList<>();
        this.x_padding = DEFAULT_X_PADDING;
        /* Semi-transparent black background */
        background_color = 0x78000000;
    } 
    /**
     * Initializes this rectangular scrollable area with the accumulated child widgets.
     */
    public void Initialize() {
        // Resetting to zero lets Initialize be called again without adding the old total on top.
        total_height = 0;
        // Spacing is counted after every widget, the last one included; two widgets of height 20
        // with spacing 5 give 2 * (20 + 5) = 50.
        for (var w : widgets) total_height += w.getHeight() + spacing;
        // Children are only positioned here and on scroll changes, so this call gives them their
        // first coordinates.
        ReorderWidgets();
    }
    /**
     * Registers a new child widget in this rectangular scrollable area.
     * @param widget The widget to register.
     * @throws ArgumentNullException {@code widget} is {@code null}
     */
    public final void RegisterWidget(AbstractWidget widget) throws ArgumentNullException {
        // Null is rejected here so that layout, rendering and event loops never meet a null child.
        ArgumentNullException.ThrowIfNull(widget, "widget");
        widgets.add(widget);
    } /**
     * Gets the current spacing used between the widget elements of this widget along the y axis.
     * @return The vertical distance between each widget pair.
     */
    @Pure
    public final int GetSpacing() { return spacing; }
    /**
     * Gets the current amount of xPadding that is applied to the left of each widget element.
     * @return The amount of padding applied to each widget element along the x axis. 
     */
    @Pure
    public final int GetXPadding() { return x_padding; }
    /**
     * The background color of this rectangular scrollable area.
     */
    @Pure
    public final int GetBackgroundColor() { return background_color; }
    /**
     * The background color of this rectangular scrollable area.
     */
    @Pure
    public final void SetBackgroundColor(int color) { background_color = color; }
    /**
     * Sets the new spacing between each widget element of this scrollable area along the y axis.
     * @param spacing The pixel count between the widget elements along the y axis.
     */
    @Pure
    public final void SetSpacing(int spacing) { this.spacing = Extensions.Max(0, spacing); }
    /**
     * Sets the new amount of xPadding applied to the widget elements of this scrollable area.
     * @param xPadding The pixel count that is used as the xPadding of the widget elements at the x axis.  
     */
    @Pure
    public final void SetXPadding(int xPadding) { x_padding = Extensions.Max(0, xPadding); }
    /**
     * Repositions the child widgets according to the current scroll state and computes the range of widgets to render.
     */
    private void ReorderWidgets() {
        // Lays out children top to bottom from the area's top edge, shifted up by the scroll
        // amount. Widgets from the first one whose top lies more than the area height below the
        // top edge are left out of the rendered range. That first widget is still moved; the ones
        // after it keep their old position. With y = 0, height 50, widgets of height 20, spacing 5
        // and no scroll, the tops are 0, 25, 50 and 75. The widget at 75 stops the loop, so
        // widgets 0..2 are rendered. An empty list leaves start 0 and end -1.
        final int _y_min = getY(), _contsize = height;
        int end_index = -1;
        int _start_index = 0;
        // The cast drops any fractional part of the scroll amount, so positions move in whole
        // pixels.
        int curr_y = _y_min - (int) scrollAmount();
        int widget_x = getX() + x_padding;

        for (var widget : widgets) {
            int real_height = widget.getHeight() + spacing;
            widget.setX(widget_x);
            widget.setY(curr_y);
            if ((curr_y - _y_min) < -real_height) {
                /* We want a new bounding interval to contain only widgets which are definitely visible on the area */
                end_index++;
                // Both counters move forward, so the end index still counts skipped widgets and
                // always ends on the last widget the loop processed.
                _start_index++;
            } 
            else if ((curr_y - _y_min) > _contsize)
                /* New elements will be below the interval, so do not render. */
                break;
            else end_index++;

            curr_y += real_height;
        }

        // The widget that triggered the break is not counted, so it is excluded from the range.
        rendering_end_index = end_index;
        rendering_start_index = _start_index;
    }
    
    @Pure
    private static @NotNull ScrollbarSettings SelectedSettingsOrDefault(@AllowNull ScrollbarSettings settings) {
        // Null yields a new default instance on every call, using the three sprites declared
        // above.
        return settings == null ? new ScrollbarSettings(SCROLLER_SPRITE, SCROLLER_DISABLED_SPRITE, SCROLLER_BACKGROUND_SPRITE, 6, SCROLLBAR_MIN_HEIGHT, 3, true) : settings;
    }

    /**
     * Left empty, so clicking the area itself plays no button sound.
     */
    @Override
    public void playDownSound(SoundManager sm) { }

    @Override
    public boolean isDragging() {
        return dragging;
    }

    @Override
    public void setDragging(boolean value) {
        dragging = value;
    }

    @Override
    protected int contentHeight() {
        return total_height;
    }

    @Override
    public GuiEventListener getFocused() {
        return focused;
    }

    @Override
    public @NotNull List<? extends GuiEventListener> children() {
        // Returns the internal list itself, so the default container event routing sees every
        // registered widget, not only the visible ones.
        return widgets;
    }

    @Override
    protected @NotNull MutableComponent createNarrationMessage() {
        return message.copy();
    }

    @Override
    public @MaybeNull ComponentPath nextFocusPath(FocusNavigationEvent event) {
        // Uses the container's child-aware focus navigation instead of the one inherited from the
        // widget base class.
        return ContainerEventHandler.super.nextFocusPath(event);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        // Only the first widget of the rendered range is narrated. An end index of -1 means
        // nothing has been laid out yet.
        if (rendering_end_index > -1)
            widgets.get(rendering_start_index).updateNarration(output);
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        final int _begin_X = getX(), _begin_Y = getY();
        // The fill stops at the scrollbar's x position so the scrollbar column is not covered.
        // Passing the same colour twice gives a solid fill.
        guiGraphics.fillGradient(_begin_X, _begin_Y, scrollBarX(), getBottom(), background_color, background_color);
        extractScrollbar(guiGraphics, mouseX, mouseY);
        // Use scissor to only render widgets that are actually visible within bounds
        guiGraphics.enableScissor(_begin_X, _begin_Y, scrollBarX(), getBottom());
        for (int i = rendering_start_index; i <= rendering_end_index; i++) 
            widgets.get(i).extractRenderState(guiGraphics, mouseX, mouseY, partialTick);
        // Clipping must be switched off again, or everything drawn after this widget would stay
        // clipped.
        guiGraphics.disableScissor();
    }
    
    @Override
    public void mouseMoved(double x, double y) {
        // Only widgets in the rendered range receive mouse movement.
        for (int i = rendering_start_index; i <= rendering_end_index; i++) 
            widgets.get(i).mouseMoved(x, y);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // An inactive area handles neither scrolling nor child clicks.
        if (isActive()) {
            // Update scrolling state from super first
            boolean scrollingHandled = this.updateScrolling(event);
            // The result of the base click handling is ignored. Only child handling and the
            // scrollbar result decide the return value.
            super.mouseClicked(event, doubleClick);
            // Child lookup goes through getChildAt, so only widgets in the rendered range can take
            // the click.
            return ContainerEventHandler.super.mouseClicked(event, doubleClick) || scrollingHandled;
        }
        return false;
    }

    @Override
    public boolean mouseScrolled(double x, double y, double scrollX, double scrollY) {
        // Children get the wheel first. The area scrolls only when no child used the event.
        return ContainerEventHandler.super.mouseScrolled(x, y, scrollX, scrollY) || super.mouseScrolled(x, y, scrollX, scrollY);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        // The base class is told about the release first, so scrollbar dragging ends even when a
        // child handles the event.
        super.mouseReleased(event);
        return ContainerEventHandler.super.mouseReleased(event);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        // The base class handles scrollbar dragging, which ends up in setScrollAmount and re-lays
        // out the children.
        super.mouseDragged(event, dragX, dragY);
        return ContainerEventHandler.super.mouseDragged(event, dragX, dragY);
    }

    @Override
    public void setScrollAmount(double scrollAmount) {
        super.setScrollAmount(scrollAmount);
        // Every scroll change re-positions the children and recomputes the rendered range, so hit
        // tests match what is drawn.
        ReorderWidgets();
    }

    @Override
    public @NotNull Optional<GuiEventListener> getChildAt(double x, double y) {
        GuiEventListener current;
        // Hidden widgets are never returned, so they cannot be clicked or hovered.
        for (int i = rendering_start_index; i <= rendering_end_index; i++) 
            if ((current = widgets.get(i)).isMouseOver(x, y))
                return Optional.of(current);

        return Optional.empty();
    }

    @Override
    public void setFocused(GuiEventListener listener) {
        // Setting the listener that is already focused does nothing. Otherwise the old focus is
        // cleared before the new one is set.
        if (this.focused != listener) {
            if (this.focused != null) this.focused.setFocused(false);
            this.focused = listener;
            if (listener != null) listener.setFocused(true);
        }

    }
}

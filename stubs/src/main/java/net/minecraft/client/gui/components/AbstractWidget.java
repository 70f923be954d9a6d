// Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractWidget: a rectangle with a message that
// is drawn, hovered (while the mouse is over it when drawn) and clicked.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public abstract class AbstractWidget implements Renderable, GuiEventListener, LayoutElement, NarratableEntry {
    private int x, y;
    protected int width, height;
    protected Component message;
    protected boolean isHovered;
    public boolean active = true;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    @Override public int getX() { return x; }
    @Override public int getY() { return y; }
    @Override public void setX(int x) { this.x = x; }
    @Override public void setY(int y) { this.y = y; }
    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
    public void setWidth(int width) { this.width = width; }
    public void setHeight(int height) { this.height = height; }
    public int getBottom() { return y + height; }

    public Component getMessage() { return message; }

    public void setMessage(Component message) { this.message = message; }

    public boolean isActive() { return active; }

    /** The stand-in keeps no focus state. */
    @Override
    public void setFocused(boolean focused) { }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        // There is no visible flag here, whereas Minecraft's widgets must also be visible to be
        // hovered, clicked or drawn.
        return isActive() && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override
    public final void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        isHovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        extractWidgetRenderState(graphics, mouseX, mouseY, partialTick);
    }

    protected abstract void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick);

    /** A left click over an active widget presses it. */
    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (event.button() != 0 || !isMouseOver(event.x(), event.y())) return false;
        playDownSound(Minecraft.getInstance().getSoundManager());
        onClick(event, doubleClick);
        return true;
    }

    public void onClick(MouseButtonEvent event, boolean doubleClick) {
    }

    /**
     * Plays nothing here, whereas Minecraft's plays the button click sound.
     */
    public void playDownSound(SoundManager soundManager) {
    }

    @Override
    public void updateNarration(NarrationElementOutput output) { updateWidgetNarration(output); }

    protected abstract void updateWidgetNarration(NarrationElementOutput output);

    /**
     * Gives a copy of the bare message, whereas Minecraft's wraps it in the button narration text.
     */
    protected MutableComponent createNarrationMessage() { return message.copy(); }

    @Override
    public void visitWidgets(Consumer<AbstractWidget> visitor) { visitor.accept(this); }
}

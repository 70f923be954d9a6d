// Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractStringWidget: a widget that draws text lines
// (white unless the text has its own colour); a new message sets the width to the message's width.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.ActiveTextCollector;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractStringWidget extends AbstractWidget {
    private final Font font;

    public AbstractStringWidget(int x, int y, int width, int height, Component message, Font font) {
        super(x, y, width, height, message);
        this.font = font;
    }

    protected Font getFont() {
        return font;
    }

    @Override
    public void setMessage(Component message) {
        super.setMessage(message);
        this.width = font.width(message);
    }

    public abstract void visitLines(ActiveTextCollector output);

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        visitLines(graphics.textRenderer(font, 0xFFFFFFFF));
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
    }
}

// Stand-in for Minecraft's net.minecraft.client.gui.components.MultiLineTextWidget: a text split at its line breaks,
// as wide as its widest line, each line left-aligned or centred.
package net.minecraft.client.gui.components;

import java.util.List;

import net.minecraft.client.gui.ActiveTextCollector;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.TextAlignment;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/**
 * There is no setMaxWidth or setMaxRows, so lines never wrap or get cut as they can in Minecraft.
 */
public class MultiLineTextWidget extends AbstractStringWidget {
    private List<FormattedCharSequence> lines;
    private boolean centered;

    public MultiLineTextWidget(Component message, Font font) {
        super(0, 0, 0, 0, message, font);
        setMessage(message);
    }

    public MultiLineTextWidget setCentered(boolean centered) {
        this.centered = centered;
        return this;
    }

    @Override
    public void setMessage(Component message) {
        super.setMessage(message);
        lines = getFont().split(message, Integer.MAX_VALUE);
        width = lines.stream().mapToInt(getFont()::width).max().orElse(0);
        height = lines.size() * getFont().lineHeight;
    }

    @Override
    public void visitLines(ActiveTextCollector output) {
        for (int i = 0; i < lines.size(); i++) {
            int y = getY() + i * getFont().lineHeight;
            if (centered) output.accept(TextAlignment.CENTER, getX() + getWidth() / 2, y, output.defaultParameters(), lines.get(i));
            else output.accept(TextAlignment.LEFT, getX(), y, output.defaultParameters(), lines.get(i));
        }
    }
}

// Stand-in for Minecraft's net.minecraft.client.gui.components.StringWidget: one line of text, as wide as the text.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.ActiveTextCollector;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.TextAlignment;
import net.minecraft.network.chat.Component;

public class StringWidget extends AbstractStringWidget {
    public StringWidget(Component message, Font font) {
        super(0, 0, font.width(message), font.lineHeight, message, font);
    }

    @Override
    public void visitLines(ActiveTextCollector output) {
        output.accept(TextAlignment.LEFT, getX(), getY(), output.defaultParameters(), getMessage());
    }
}

// Stand-in for Minecraft's net.minecraft.client.gui.Font: every glyph is GLYPH_WIDTH pixels wide, a line is 9 high.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.TextColor;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public static final int GLYPH_WIDTH = 6;

    public final int lineHeight = 9;

    public int width(FormattedText text) {
        return text.getString().length() * GLYPH_WIDTH;
    }

    public int width(FormattedCharSequence text) {
        return text.text().length() * GLYPH_WIDTH;
    }

    /** Splits at line breaks, then by words into lines no wider than maxWidth (a longer word is cut). */
    public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
        // Every line keeps only the outer component's own colour, and the styles of its parts are
        // dropped, whereas Minecraft keeps each part's style.
        TextColor color = text instanceof Component c ? c.getStyle().getColor() : null;
        int maxChars = Math.max(1, maxWidth / GLYPH_WIDTH);
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            String line = null;
            for (String word : paragraph.split(" ", -1)) {
                if (line != null && line.length() + 1 + word.length() <= maxChars) {
                    line += " " + word;
                    continue;
                }
                if (line != null) lines.add(new FormattedCharSequence(line, color));
                for (; word.length() > maxChars; word = word.substring(maxChars))
                    lines.add(new FormattedCharSequence(word.substring(0, maxChars), color));
                line = word;
            }
            lines.add(new FormattedCharSequence(line, color));
        }
        return lines;
    }
}

// Stand-in for Minecraft's net.minecraft.network.chat.MutableComponent: only what BML uses.
// A component is either a literal text or a translation key with arguments.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.Objects;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private Style style;

    MutableComponent(String text, String key, Object[] args, Style style) {
        this.text = text;
        this.key = key;
        this.args = args;
        this.style = style;
    }

    /** Sets the colour (RGB; the alpha byte is dropped) and returns this component. */
    public MutableComponent withColor(int color) {
        style = style.withColor(TextColor.fromRgb(color));
        return this;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public MutableComponent copy() {
        return new MutableComponent(text, key, args.clone(), style);
    }

    @Override
    public String getString() {
        return text != null ? text : Translations.format(Translations.get(key), args);
    }

    /** The translation key, or null for a literal. */
    String getKey() {
        return key;
    }

    /** The translation arguments (empty for a literal). */
    Object[] getArgs() {
        return args.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent c && Objects.equals(text, c.text) && Objects.equals(key, c.key)
                && Arrays.equals(args, c.args) && style.equals(c.style);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, key, Arrays.hashCode(args), style);
    }

    @Override
    public String toString() {
        // Gives the resolved text here; Minecraft's toString prints the structure (contents,
        // siblings, style).
        return getString();
    }
}

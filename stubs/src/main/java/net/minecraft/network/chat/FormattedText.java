// Stand-in for Minecraft's net.minecraft.network.chat.FormattedText: only what BML uses.
package net.minecraft.network.chat;

public interface FormattedText {
    /** The text with translations and arguments resolved. */
    String getString();
}

// Stand-in for Minecraft's net.minecraft.util.FormattedCharSequence: one line of text and its colour
// (null when the text has no colour of its own).
package net.minecraft.util;

import net.minecraft.network.chat.TextColor;

/**
 * A record of one text and one colour here; Minecraft's FormattedCharSequence is an interface that
 * feeds styled characters to a sink.
 */
public record FormattedCharSequence(String text, TextColor color) {
}

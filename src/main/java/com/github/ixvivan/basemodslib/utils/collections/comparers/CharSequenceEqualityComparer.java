/*
 * Gives character sequences of any class equality by content, wherever an IEqualityComparer of
 * CharSequence is taken. Equals and GetHashCode agree because both look only at the characters, so
 * equal sequences always hash alike.
 */
package com.github.ixvivan.basemodslib.utils.collections.comparers;

import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEqualityComparer;

/**
 * Compares character sequences by their content, whatever their class, so a {@link String} and a
 * {@link StringBuilder} with the same characters are equal.
 */
public final class CharSequenceEqualityComparer implements IEqualityComparer<CharSequence>
{

    /**
     * Compares character by character, case-sensitively.
     */
    public static final CharSequenceEqualityComparer SENSITIVE = new CharSequenceEqualityComparer();

    private CharSequenceEqualityComparer() { }

    /**
     * Two {@code null}s are equal; {@code null} equals no sequence.
     */
    @Override
    public boolean Equals(CharSequence x, CharSequence y)
    {
        // Handles null first: when either side is null, they are equal only if both are.
        if (x == null || y == null) return x == y;
        // CharSequence.compare goes char by char and then by length, so 0 means the same length
        // and the same chars.
        return CharSequence.compare(x, y) == 0;
    }

    /**
     * The hash depends only on the characters; it equals {@link String#hashCode()} of the same
     * characters, and is 0 for {@code null}.
     */
    @Override
    public int GetHashCode(CharSequence obj)
    {
        if (obj == null) return 0;
        int hash = 0;
        // The same base-31 polynomial as String.hashCode: for "ab" it gives 31 * 97 + 98 = 3105,
        // and int overflow wraps exactly as it does for String.
        for (int i = 0; i < obj.length(); i++) hash = 31 * hash + obj.charAt(i);
        return hash;
    }
}

/*
 * Wraps one immutable value of the fast binary format in a final class whose equality and hash
 * come straight from the wrapped object. Instances come only from the shared EMPTY constant and
 * the three factories. The list and map factories wrap their argument in an unmodifiable view
 * instead of copying it, and every caller shown hands in a freshly built collection.
 */
package com.github.ixvivan.basemodslib.fastbinaryformat;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * One value of the fast binary format: empty, a byte, short, int, long, float or double number, a string,
 * a list of entries or a map from entries to entries.<br/>
 * Entries are immutable. They are made and read through {@link FastBinaryFormatOps#INSTANCE},
 * and saved and loaded through {@link FastBinaryFormatIO}.
 */
public final class BinaryFormatEntry
{
    /** The empty entry. */
    static final BinaryFormatEntry EMPTY = new BinaryFormatEntry(null);

    /**
     * The value: null for empty, a Byte, Short, Integer, Long, Float, Double, String,
     * an unmodifiable List of entries or an unmodifiable Map of entries.
     */
    final Object value;

    private BinaryFormatEntry(Object value)
    {
        this.value = value;
    }

    /** Holds a Byte, Short, Integer, Long, Float, Double or String. */
    static BinaryFormatEntry OfPrimitive(Object value)
    {
        // No type check happens here; a value outside the documented kinds is rejected only when
        // FastBinaryFormatIO tries to write it.
        return new BinaryFormatEntry(value);
    }

    /** Takes over the list, which nobody may change afterwards. */
    static BinaryFormatEntry OfList(List<BinaryFormatEntry> list)
    {
        return new BinaryFormatEntry(Collections.unmodifiableList(list));
    }

    /** Takes over the map, which nobody may change afterwards. */
    static BinaryFormatEntry OfMap(Map<BinaryFormatEntry, BinaryFormatEntry> map)
    {
        return new BinaryFormatEntry(Collections.unmodifiableMap(map));
    }

    /** Entries are equal when they hold the same kind of value with the same contents. */
    @Override
    public boolean equals(Object obj)
    {
        // The kinds must match as well, since Integer.equals rejects a Long: an entry of int 1 is
        // not equal to one of long 1.
        return obj instanceof BinaryFormatEntry other && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode()
    {
        // Must agree with equals, because entries are used as keys in the maps that the format
        // builds.
        return Objects.hashCode(value);
    }

    @Override
    public String toString()
    {
        return value == null ? "<empty>" : value instanceof String s ? '"' + s + '"' : String.valueOf(value);
    }
}

/*
 * A record pair that also serves as a Map.Entry, with equals and hashCode replaced so that it
 * compares and hashes like any other entry implementation.
 */
package com.github.ixvivan.basemodslib.utils;

import java.util.Map;
import java.util.Objects;

/**
 * An immutable pair of values, which is also a read-only {@link Map.Entry} with {@code first} as the
 * key and {@code second} as the value.
 * @param first The first value (the key).
 * @param second The second value (the value).
 * @param <A> The type of the first value.
 * @param <B> The type of the second value.
 */
public record Pair<A, B>(A first, B second) implements Map.Entry<A, B>
{

    @Override
    public A getKey() { return first; }

    @Override
    public B getValue() { return second; }

    /**
     * Pairs are immutable.
     * @throws UnsupportedOperationException Always.
     */
    @Override
    public B setValue(B value) { throw new UnsupportedOperationException("A pair cannot be changed."); }

    /**
     * Follows the {@link Map.Entry} contract, so a pair equals any entry with equal key and value.
     */
    @Override
    public boolean equals(Object obj)
    {
        // Unlike the equals a record generates, this accepts any Map.Entry, so Pair(1, 2) equals
        // Map.entry(1, 2) or a HashMap entry from 1 to 2.
        return obj instanceof Map.Entry<?, ?> e && Objects.equals(first, e.getKey()) && Objects.equals(second, e.getValue());
    }

    /**
     * The XOR of the two hashes is the Map.Entry hash, so it matches other entries; a pair whose
     * parts hash alike, such as Pair("a", "a"), hashes to 0.
     */
    @Override
    public int hashCode() { return Objects.hashCode(first) ^ Objects.hashCode(second); }
}

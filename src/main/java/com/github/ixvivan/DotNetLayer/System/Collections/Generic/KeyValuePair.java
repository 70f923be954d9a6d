package com.github.ixvivan.DotNetLayer.System.Collections.Generic;

/**
 * An immutable key/value pair; two pairs are equal when their keys and values are equal.
 * @param Key The key.
 * @param Value The value.
 * @param <TKey> The type of the key.
 * @param <TValue> The type of the value.
 */
public record KeyValuePair<TKey, TValue>(TKey Key, TValue Value)
{
    /**
     * Gets the key.
     * @return The key.
     */
    public TKey getKey() { return Key; }

    /**
     * Gets the value.
     * @return The value.
     */
    public TValue getValue() { return Value; }
}

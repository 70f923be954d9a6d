package com.github.ixvivan.DotNetLayer.System.Collections.Generic;

import com.github.ixvivan.DotNetLayer.ByRefParameter;

/**
 * Represents a generic collection of key/value pairs.
 * @param <TKey> The type of the keys.
 * @param <TValue> The type of the values.
 */
public interface IDictionary<TKey, TValue> extends ICollection<KeyValuePair<TKey, TValue>>
{
    /**
     * Determines whether the dictionary contains a key.
     * @param key The key to find.
     * @return true if found.
     */
    boolean ContainsKey(TKey key);

    /**
     * Gets the keys.
     * @return A collection of the keys.
     */
    ICollection<TKey> getKeys();

    /**
     * Gets the values.
     * @return A collection of the values.
     */
    ICollection<TValue> getValues();

    /**
     * Gets the value stored under a key.
     * @param key The key to find.
     * @param value Receives the value, or null when the key is missing.
     * @return true if the key was found.
     */
    boolean TryGetValue(TKey key, ByRefParameter<TValue> value);

    /**
     * Replaces the value stored under a key, or adds the key when it is missing.
     * @param key The key.
     * @param value The value.
     */
    void setItem(TKey key, TValue value);

    /**
     * Removes a key; named with a suffix because {@code Remove(TKey)} would clash with
     * {@code Remove(KeyValuePair)} after erasure.
     * @param key The key to remove.
     * @return true if the key was found and removed.
     */
    boolean Remove_Ordinal2(TKey key);

    /**
     * Adds an entry.
     * @param key The key, which must not be present yet.
     * @param value The value.
     */
    void Add(TKey key, TValue value);
}

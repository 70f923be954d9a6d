package com.github.ixvivan.DotNetLayer.System.Collections.Generic;

import com.github.ixvivan.DotNetLayer.ByRefParameter;
import com.github.ixvivan.DotNetLayer.System.ArgumentException;
import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.ArgumentOutOfRangeException;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;
import com.github.ixvivan.DotNetLayer.System.StringUtils;

import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * A collection of keys and values; keys are unique and not null. Keys are compared with the comparer
 * given at construction, or with {@link Object#equals(Object)} and {@link Object#hashCode()} without one.
 * Enumeration follows the order in which the keys were added.
 * @param <TKey> The type of the keys.
 * @param <TValue> The type of the values.
 */
public class Dictionary<TKey, TValue>
{
    @AllowNull
    private final IEqualityComparer<? super TKey> comparer;
    private LinkedHashMap<Key, TValue> entries;

    /**
     * Creates an empty dictionary that compares keys with {@link Object#equals(Object)}.
     * @param capacity The number of entries the dictionary can hold before it grows.
     * @throws ArgumentOutOfRangeException If {@code capacity} is negative.
     */
    public Dictionary(int capacity) throws ArgumentOutOfRangeException
    {
        this(capacity, null);
    }

    /**
     * Creates an empty dictionary that compares keys with the given comparer.
     * @param capacity The number of entries the dictionary can hold before it grows.
     * @param comparer The key comparer; null compares with {@link Object#equals(Object)}.
     * @throws ArgumentOutOfRangeException If {@code capacity} is negative.
     */
    public Dictionary(int capacity, @AllowNull IEqualityComparer<? super TKey> comparer) throws ArgumentOutOfRangeException
    {
        if (capacity < 0) throw new ArgumentOutOfRangeException("capacity", "Capacity cannot be a negative value.");
        this.comparer = comparer;
        this.entries = LinkedHashMap.newLinkedHashMap(capacity);
    }

    /**
     * Gets the number of entries.
     * @return The entry count.
     */
    public int getCount() { return entries.size(); }

    /**
     * Gets the value stored under a key.
     * @param key The key to find.
     * @param value Receives the value, or null when the key is missing.
     * @return true if the key was found.
     */
    public boolean TryGetValue(TKey key, ByRefParameter<TValue> value) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(key, "key");
        ArgumentNullException.ThrowIfNull(value, "value");
        Key k = new Key(key);
        boolean found = entries.containsKey(k);
        value.Value = found ? entries.get(k) : null;
        return found;
    }

    /**
     * Adds an entry.
     * @param key The key.
     * @param value The value; may be null.
     * @throws ArgumentException If the key is already present.
     */
    public void Add(TKey key, @AllowNull TValue value) throws ArgumentNullException, ArgumentException
    {
        ArgumentNullException.ThrowIfNull(key, "key");
        Key k = new Key(key);
        if (entries.containsKey(k))
            throw new ArgumentException(StringUtils.Format("An item with the same key has already been added. Key: {0}", key));
        entries.put(k, value);
    }

    /**
     * Gets the value stored under a key.
     * @param key The key to find.
     * @return The value, or null for a missing key.
     */
    public TValue getItem(TKey key) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(key, "key");
        return entries.get(new Key(key));
    }

    /**
     * Gets a live view of the keys, in the order they were added.
     * @return The keys; enumerating it later also shows keys added since.
     */
    public IEnumerable<TKey> getKeys()
    {
        return () -> new IterableEnumerator<TKey>(() -> entries.keySet().stream().map(k -> k.value).iterator());
    }

    /**
     * Sets the capacity to the actual number of entries.
     */
    public void TrimExcess()
    {
        entries = new LinkedHashMap<>(entries);
    }

    /**
     * A key as the map stores it: equality and hash code come from the dictionary's comparer.
     */
    private final class Key
    {
        private final TKey value;

        Key(TKey value) { this.value = value; }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object obj)
        {
            // The map holds only keys of this dictionary, so the cast holds.
            TKey other = ((Key) obj).value;
            return comparer == null ? Objects.equals(value, other) : comparer.Equals(value, other);
        }

        @Override
        public int hashCode()
        {
            return comparer == null ? Objects.hashCode(value) : comparer.GetHashCode(value);
        }
    }
}

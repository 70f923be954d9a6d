/*
 * Stores entries in a LinkedHashMap whose keys are wrapped in an inner Key object, so equality and
 * hashing follow the dictionary's comparer while the map keeps insertion order. Every public key
 * operation rejects a null key, then wraps it in a fresh Key for the lookup. Pairs, keys and
 * values are exposed through the read-only View record, which calls a supplier each time it is
 * used. The pair collection is rebuilt per call, while the keys and values views read the current
 * map and so follow later changes.
 */
package com.github.ixvivan.DotNetLayer.System.Collections.Generic;

import com.github.ixvivan.DotNetLayer.ByRefParameter;
import com.github.ixvivan.DotNetLayer.System.ArgumentException;
import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.ArgumentOutOfRangeException;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;
import com.github.ixvivan.DotNetLayer.System.StringUtils;

import com.github.ixvivan.DotNetLayer.System.NotSupportedException;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * A collection of keys and values; keys are unique and not null. Keys are compared with the comparer
 * given at construction, or with {@link Object#equals(Object)} and {@link Object#hashCode()} without one.
 * Enumeration follows the order in which the keys were added.
 * @param <TKey> The type of the keys.
 * @param <TValue> The type of the values.
 */
public class Dictionary<TKey, TValue> implements IDictionary<TKey, TValue>
{
    /**
     * Null makes Key use Object.equals and hashCode. Otherwise both come from this comparer, which
     * must keep the two consistent for lookups to work.
     */
    @AllowNull
    private final IEqualityComparer<? super TKey> comparer;
    /**
     * The field is not final because TrimExcess swaps in a resized copy. The views read it on each
     * call, so they follow the new map.
     */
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
        // newLinkedHashMap sizes the table so capacity entries fit without rehashing. A capacity
        // of 0 gives an empty map that grows on its first put.
        this.entries = LinkedHashMap.newLinkedHashMap(capacity);
    }

    /**
     * Gets the number of entries.
     * @return The entry count.
     */
    @Override
    public int getCount() { return entries.size(); }

    /**
     * A dictionary can always be changed.
     * @return false.
     */
    @Override
    public boolean getIsReadOnly() { return false; }

    /**
     * Determines whether a key is present.
     * @param key The key to find.
     * @return true if the key was found.
     */
    @Override
    public boolean ContainsKey(TKey key) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(key, "key");
        return entries.containsKey(new Key(key));
    }

    /**
     * Gets the value stored under a key.
     * @param key The key to find.
     * @param value Receives the value, or null when the key is missing.
     * @return true if the key was found.
     */
    @Override
    public boolean TryGetValue(TKey key, ByRefParameter<TValue> value) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(key, "key");
        ArgumentNullException.ThrowIfNull(value, "value");
        Key k = new Key(key);
        // containsKey is checked separately because a stored value may be null, so get alone could
        // not tell a missing key from a null value.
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
    @Override
    public void Add(TKey key, @AllowNull TValue value) throws ArgumentNullException, ArgumentException
    {
        ArgumentNullException.ThrowIfNull(key, "key");
        Key k = new Key(key);
        // Checking first keeps the existing value untouched when the key repeats; put alone would
        // overwrite it.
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
        // A key stored with a null value also gives null here, so only TryGetValue or ContainsKey
        // can tell that case from a missing key.
        return entries.get(new Key(key));
    }

    /**
     * Adds or replaces the value stored under a key.
     * @param key The key.
     * @param value The value; may be null.
     */
    @Override
    public void setItem(TKey key, @AllowNull TValue value) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(key, "key");
        // Replacing the value of an existing key keeps the key's place in the enumeration order,
        // because LinkedHashMap order does not change when a key is re-inserted.
        entries.put(new Key(key), value);
    }

    /**
     * Removes the entry of a key.
     * @param key The key to remove.
     * @return true if the key was present.
     */
    @Override
    public boolean Remove_Ordinal2(TKey key) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(key, "key");
        Key k = new Key(key);
        // The same reason as in TryGetValue applies: remove returns the old value, which may be
        // null, so that value cannot show whether the key was there.
        boolean found = entries.containsKey(k);
        entries.remove(k);
        return found;
    }

    /**
     * Adds an entry.
     * @param item The key and value.
     * @throws ArgumentException If the key is already present.
     */
    @Override
    public void Add(KeyValuePair<TKey, TValue> item) throws ArgumentNullException, ArgumentException
    {
        ArgumentNullException.ThrowIfNull(item, "item");
        Add(item.getKey(), item.getValue());
    }

    /**
     * Removes all entries.
     */
    @Override
    public void Clear() { entries.clear(); }

    /**
     * Determines whether a key is present with the given value.
     * @param item The key and value.
     * @return true if found.
     */
    @Override
    public boolean Contains(KeyValuePair<TKey, TValue> item) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(item, "item");
        Key k = new Key(item.getKey());
        // Values are compared with Objects.equals, so a key stored with null matches only an item
        // whose value is null.
        return entries.containsKey(k) && Objects.equals(entries.get(k), item.getValue());
    }

    /**
     * Copies the entries, in the order they were added, to an array.
     * @param array The destination array.
     * @param arrayIndex The index in {@code array} at which copying begins.
     */
    @Override
    public void CopyTo(KeyValuePair<TKey, TValue>[] array, int arrayIndex)
    {
        // The View wraps a fresh list of pairs, so copying reuses its bounds check and writes the
        // pairs in insertion order.
        new View<>(this::Pairs, null).CopyTo(array, arrayIndex);
    }

    /**
     * Removes a key if it is present with the given value.
     * @param item The key and value.
     * @return true if the entry was removed.
     */
    @Override
    public boolean Remove(KeyValuePair<TKey, TValue> item) throws ArgumentNullException
    {
        // Short-circuits: when the key is absent or holds a different value, nothing is removed
        // and the result is false.
        return Contains(item) && Remove_Ordinal2(item.getKey());
    }

    /**
     * Enumerates the entries in the order they were added.
     * @return The enumerator.
     */
    @Override
    public IEnumerator<KeyValuePair<TKey, TValue>> GetEnumerator()
    {
        // Pairs runs once here, so the enumerator walks a snapshot, and changes made to the
        // dictionary during enumeration do not show.
        return new View<>(this::Pairs, null).GetEnumerator();
    }

    private Collection<KeyValuePair<TKey, TValue>> Pairs()
    {
        // Each entry is unwrapped back to the caller's key object and copied into a new
        // KeyValuePair; toList gives an unmodifiable list.
        return entries.entrySet().stream().map(e -> new KeyValuePair<>(e.getKey().value, e.getValue())).toList();
    }

    /**
     * Gets a live, read-only view of the keys, in the order they were added.
     * @return The keys; enumerating it later also shows keys added since.
     */
    @Override
    public ICollection<TKey> getKeys()
    {
        // The key list is rebuilt on every call. Contains goes to ContainsKey, so it uses the
        // comparer and rejects null.
        return new View<>(() -> entries.keySet().stream().map(k -> k.value).toList(), this::ContainsKey);
    }

    /**
     * Gets a live, read-only view of the values, in the order their keys were added.
     * @return The values.
     */
    @Override
    public ICollection<TValue> getValues()
    {
        // values() is the map's own live collection, so Contains on it uses equals on the values
        // and the count reads the map size directly.
        return new View<>(() -> entries.values(), null);
    }

    /**
     * Sets the capacity to the actual number of entries.
     */
    public void TrimExcess()
    {
        // The copy constructor sizes the new table for the current entries and keeps their order.
        entries = new LinkedHashMap<>(entries);
    }

    /**
     * A key as the map stores it: equality and hash code come from the dictionary's comparer.
     */
    private final class Key
    {
        /**
         * The caller's key object as passed in; the keys view and the pairs return it unchanged.
         */
        private final TKey value;

        Key(TKey value) { this.value = value; }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object obj)
        {
            // The map holds only keys of this dictionary, so the cast holds.
            TKey other = ((Key) obj).value;
            // equals and hashCode both branch on the same final comparer field, so they always
            // agree on which rule applies.
            return comparer == null ? Objects.equals(value, other) : comparer.Equals(value, other);
        }

        @Override
        public int hashCode()
        {
            return comparer == null ? Objects.hashCode(value) : comparer.GetHashCode(value);
        }
    }

    /**
     * A read-only collection over what the supplier gives at each call; {@code contains}, when given, answers
     * Contains (the keys are compared with the dictionary's comparer).
     */
    private record View<T>(Supplier<Collection<T>> items, @AllowNull Predicate<T> contains) implements ICollection<T>
    {
        @Override
        public int getCount() { return items.get().size(); }

        @Override
        public boolean getIsReadOnly() { return true; }

        @Override
        public void Add(T item) { throw new NotSupportedException("The collection is read-only."); }

        @Override
        public void Clear() { throw new NotSupportedException("The collection is read-only."); }

        @Override
        public boolean Contains(T item) { return contains == null ? items.get().contains(item) : contains.test(item); }

        @Override
        public void CopyTo(T[] array, int arrayIndex)
        {
            ArgumentNullException.ThrowIfNull(array, "array");
            Collection<T> c = items.get();
            // Example: 3 entries into an array of length 4 at index 2 would need slots 2 to 4, so
            // 2 + 3 > 4 throws before anything is written.
            if (arrayIndex < 0 || arrayIndex + c.size() > array.length)
                throw new ArgumentOutOfRangeException("arrayIndex", "The array is too small from this index.");
            for (T item : c) array[arrayIndex++] = item;
        }

        @Override
        public boolean Remove(T item) { throw new NotSupportedException("The collection is read-only."); }

        /**
         * The supplier runs once here, so the enumerator keeps the collection it got at this
         * moment.
         */
        @Override
        public IEnumerator<T> GetEnumerator() { return new IterableEnumerator<>(items.get()); }
    }
}

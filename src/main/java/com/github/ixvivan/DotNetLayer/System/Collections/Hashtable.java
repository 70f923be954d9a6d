/*
 * Maps non-null keys to values that may be null, keeping them in a java.util.HashMap behind the
 * non-generic .NET dictionary surface. Every method that takes a key checks it before delegating
 * to the map. The key and value views wrap the map's live keySet and values collections. Every
 * enumerator, for the table and for both views, walks the map's entry set and returns the key, the
 * value or a new DictionaryEntry, as set by the kind constant it was built with.
 */
package com.github.ixvivan.DotNetLayer.System.Collections;

import com.github.ixvivan.DotNetLayer.System.ArgumentException;
import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;
import com.github.ixvivan.DotNetLayer.System.InvalidOperationException;
import com.github.ixvivan.DotNetLayer.System.StringUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A collection of key/value pairs organized by the keys' hash codes ({@link Object#hashCode()} and
 * {@link Object#equals(Object)}). Keys may not be null; values may.
 */
public class Hashtable implements IDictionary
{
    /**
     * This map is the only state; views and enumerators read it directly, so they see changes made
     * through the table.
     */
    private final HashMap<Object, Object> map = new HashMap<>();

    /**
     * Returns a live view of the keys.
     */
    @Override
    public ICollection GetKeys() { return new View(map.keySet(), View.KEYS); }

    /**
     * Returns a live view of the values.
     */
    @Override
    public ICollection GetValues() { return new View(map.values(), View.VALUES); }

    /**
     * Returns an enumerator whose current element is a {@link DictionaryEntry}.
     */
    @Override
    public IDictionaryEnumerator GetEnumerator() { return new Enumerator(View.ENTRIES); }

    /**
     * Views return this same object, so a single lock covers the table and its views; nothing here
     * takes that lock.
     */
    @Override
    public Object getSyncRoot() { return this; }

    @Override
    public boolean GetIsReadOnly() { return false; }

    @Override
    public boolean GetIsFixedSize() { return false; }

    @Override
    public boolean getIsSynchronized() { return false; }

    @Override
    public int getCount() { return map.size(); }

    @Override
    public boolean Contains(Object key) throws ArgumentNullException
    {
        // Only keys are tested, never values.
        ArgumentNullException.ThrowIfNull(key, "key");
        return map.containsKey(key);
    }

    /**
     * Copies the entries as {@link DictionaryEntry} objects into {@code array} from {@code index} on.
     */
    @Override
    public void CopyTo(Object array, int index)
    {
        ArgumentNullException.ThrowIfNull(array, "array");
        // Each entry fills the next slot from index on, so 3 entries copied at index 2 fill slots
        // 2, 3 and 4, in the HashMap's iteration order.
        for (var entry : map.entrySet())
            java.lang.reflect.Array.set(array, index++, new DictionaryEntry(entry.getKey(), entry.getValue()));
    }

    /**
     * Returns the value stored under the key, or null for a missing key.
     */
    @Override
    public Object GetItem(Object key) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(key, "key");
        // A null result comes both from a missing key and from a key stored with a null value;
        // Contains tells the two apart.
        return map.get(key);
    }

    @Override
    public void SetItem(Object key, @AllowNull Object value) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(key, "key");
        // put adds a missing key or replaces the value of an existing one, so unlike Add it never
        // rejects a duplicate.
        map.put(key, value);
    }

    /**
     * Removes the key; a missing key is ignored.
     */
    @Override
    public void Remove(Object key) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(key, "key");
        map.remove(key);
    }

    /**
     * Adds an entry.
     * @throws ArgumentException If the key is already present.
     */
    @Override
    public void Add(Object key, @AllowNull Object value) throws ArgumentNullException, ArgumentException
    {
        ArgumentNullException.ThrowIfNull(key, "key");
        // The check runs before put, so a duplicate key throws and leaves the stored value
        // unchanged.
        if (map.containsKey(key))
            throw new ArgumentException(StringUtils.Format("Item has already been added. Key in dictionary: '{0}'", key));
        map.put(key, value);
    }

    @Override
    public void Clear() { map.clear(); }

    /**
     * A live key or value collection; its enumerator walks the entries and returns the part it stands for.
     */
    private final class View implements ICollection
    {
        /**
         * What the current element of an enumerator is: the key, the value or a DictionaryEntry.
         */
        static final int KEYS = 1, VALUES = 2, ENTRIES = 3;

        /**
         * The map's live keySet or values collection, used only for the count and for CopyTo;
         * enumeration goes through the entries.
         */
        private final Collection<Object> items;
        private final int kind;

        View(Collection<Object> items, int kind)
        {
            this.items = items;
            this.kind = kind;
        }

        @Override
        public int getCount() { return items.size(); }

        @Override
        public Object getSyncRoot() { return Hashtable.this.getSyncRoot(); }

        @Override
        public boolean getIsSynchronized() { return false; }

        @Override
        public void CopyTo(Object array, int index)
        {
            ArgumentNullException.ThrowIfNull(array, "array");
            // The snapshot gives System.arraycopy a plain Object array to copy from; the target
            // must be an array type that can hold the elements.
            Object[] snapshot = items.toArray();
            System.arraycopy(snapshot, 0, array, index, snapshot.length);
        }

        @Override
        public IEnumerator GetEnumerator() { return new Enumerator(kind); }
    }

    /**
     * Walks the entries; adding or removing a key afterwards makes MoveNext throw.
     */
    private final class Enumerator implements IDictionaryEnumerator
    {
        private final int kind;
        /**
         * The iterator is created with the enumerator, and Reset replaces it to start over.
         */
        private Iterator<Map.Entry<Object, Object>> iterator = map.entrySet().iterator();
        private Map.Entry<Object, Object> current;

        Enumerator(int kind) { this.kind = kind; }

        @Override
        public boolean MoveNext()
        {
            // Entries are never null, so a null current marks both the position before the start
            // and the position past the end, which Current() rejects.
            current = iterator.hasNext() ? iterator.next() : null;
            return current != null;
        }

        @Override
        public void Reset()
        {
            iterator = map.entrySet().iterator();
            current = null;
        }

        @Override
        public Object getCurrent()
        {
            // The table's own enumerator uses ENTRIES and yields DictionaryEntry objects, a key
            // view yields keys and a value view yields values.
            return switch (kind)
            {
                case View.KEYS -> GetKey();
                case View.VALUES -> GetValue();
                default -> GetEntry();
            };
        }

        @Override
        public Object GetKey() { return Current().getKey(); }

        @Override
        public Object GetValue() { return Current().getValue(); }

        /**
         * Each call builds a new DictionaryEntry object holding the same key and value.
         */
        @Override
        public DictionaryEntry GetEntry() { return new DictionaryEntry(GetKey(), GetValue()); }

        private Map.Entry<Object, Object> Current()
        {
            if (current == null) throw new InvalidOperationException("Enumeration has either not started or has already finished.");
            return current;
        }
    }
}

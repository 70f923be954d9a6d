/*
 * Adapts an IDictionary to java.util.Map by forwarding each call to the wrapped dictionary, which
 * is the only state held. Lookups and mutators that must return an old value first read it through
 * TryGetValue into a ByRefParameter holder, then change the dictionary. A NotSupportedException
 * from the dictionary is rethrown as UnsupportedOperationException, the exception Map callers
 * expect from unsupported mutators. The entry, key and value views are new wrappers made on each
 * call, and the nested EntrySet turns each KeyValuePair into a Pair for iteration and toArray.
 */
package com.github.ixvivan.basemodslib.utils.collections.helpers;

import com.github.ixvivan.DotNetLayer.ByRefParameter;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IDictionary;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerator;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.KeyValuePair;
import com.github.ixvivan.DotNetLayer.System.Func2;
import com.github.ixvivan.DotNetLayer.System.NotSupportedException;
import com.github.ixvivan.basemodslib.utils.Pair;
import com.github.ixvivan.basemodslib.utils.collections.MappingEnumerator;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Wraps an implementation of {@link IDictionary} as a Java {@link Map}.
 */
public class WrappedJavaMapFromIDictionary<TKey, TValue> implements Map<TKey, TValue> {

    /**
     * Every operation reads or writes through this reference, so changes made directly on the
     * dictionary show through this map.
     */
    private final IDictionary<TKey, TValue> dictionary;

    /**
     * A null dictionary is not rejected here, so the first forwarded call throws
     * NullPointerException instead.
     */
    public WrappedJavaMapFromIDictionary(IDictionary<TKey,TValue> dictionary) {
        this.dictionary = dictionary;
    }

    @Override
    public void clear() {
        dictionary.Clear();
    }

    @Override
    public int size() {
        return dictionary.getCount();
    }

    @Override
    public boolean isEmpty() {
        return dictionary.getCount() == 0;
    }

    @Override
    public Set<Entry<TKey, TValue>> entrySet() {
        // Holds the dictionary itself, not a copy, so the returned set follows later changes to
        // the map.
        return new EntrySet<>(dictionary);
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean containsKey(Object key) {
        // TKey erases to Object, so this cast is not checked and a key of another type reaches the
        // dictionary unchanged.
        return dictionary.ContainsKey((TKey)key);
    }

    @Override
    public Set<TKey> keySet() {
        return new WrappedJavaSetFromICollection<>(dictionary.getKeys());
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean containsValue(Object value) {
        // Searches the dictionary's values collection, not its keys.
        return dictionary.getValues().Contains((TValue) value);
    }

    @Override
    public Collection<TValue> values() {
        return new WrappedJavaCollectionFromICollection<>(dictionary.getValues());
    }

    @SuppressWarnings("unchecked")
    @Override
    public TValue get(Object key) {
        ByRefParameter<TValue> value = new ByRefParameter<>();
        // The Boolean result is not looked at, so get returns whatever the holder contains after
        // the call.
        dictionary.TryGetValue((TKey)key, value);
        return value.Value;
    }

    @Override
    public TValue put(TKey key, TValue value) {
        ByRefParameter<TValue> val = new ByRefParameter<>();
        // The old value must be read before setItem, since afterwards the lookup would yield the
        // new value, and Map.put returns the old one.
        dictionary.TryGetValue(key, val);
        try {
            dictionary.setItem(key, value);
        } catch (NotSupportedException e) {
            throw new UnsupportedOperationException(e);
        }
        return val.Value;
    }

    @SuppressWarnings("unchecked")
    @Override
    public TValue remove(Object key) {
        ByRefParameter<TValue> val = new ByRefParameter<>();
        try {
            // Removal runs only when the key was found, so val then holds the removed value and a
            // missing key removes nothing.
            if (dictionary.TryGetValue((TKey) key, val))
                dictionary.Remove_Ordinal2((TKey) key);
        } catch (NotSupportedException e) {
            throw new UnsupportedOperationException(e);
        }
        return val.Value;
    }

    @Override
    public void putAll(Map<? extends TKey, ? extends TValue> m) {
        // Each entry goes through put, so entries stored before a failing put stay in the
        // dictionary.
        for (var entry : m.entrySet()) put(entry.getKey(), entry.getValue());
    }

    /**
     * A Set view whose elements are the dictionary's key and value pairs; removing an entry
     * removes it from the dictionary, while add and retainAll throw.
     */
    private static final class EntrySet<TKey,TValue> implements Set<Entry<TKey, TValue>> {

        private final IDictionary<TKey,TValue> dictionary;

        public EntrySet(IDictionary<TKey,TValue> dictionary) {this.dictionary = dictionary;}

        /**
         * Converts each enumerated KeyValuePair into a Pair, which is a Map.Entry.
         */
        private record Mapper<TKey,TValue>() implements Func2<KeyValuePair<TKey,TValue>,Entry<TKey,TValue>> {

            @Override
            public Pair<TKey, TValue> function(KeyValuePair<TKey, TValue> input) {
                return new Pair<>(input.getKey(),input.getValue());
            }

        }

        @Override
        public void clear() {
            // Clearing this view clears the backing dictionary.
            dictionary.Clear();
        }

        @Override
        public int size() {
            return dictionary.getCount();
        }

        @Override
        public boolean isEmpty() {
            return dictionary.getCount() == 0;
        }

        @Override
        public boolean containsAll(Collection<?> c) {
            // Each element goes through contains, which converts the entry to a KeyValuePair.
            for (Object o : c) if (!contains(o)) return false;
            return true;
        }

        @Override
        public boolean add(Entry<TKey, TValue> entry) {
            throw new UnsupportedOperationException("Entry set backed by a map");
        }

        @Override
        public boolean retainAll(Collection<?> c) {
            throw new UnsupportedOperationException("Retain all cannot be supported");
        }

        @Override
        public boolean addAll(Collection<? extends Entry<TKey, TValue>> c) {
            throw new UnsupportedOperationException("Entry set backed by a map");
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean contains(Object o) {
            // An object that is not a Map.Entry throws ClassCastException here instead of yielding
            // false.
            Entry<TKey,TValue> entry = (Entry<TKey,TValue>)o;
            // Membership needs both key and value to match, since the whole pair is passed to the
            // dictionary's Contains.
            return dictionary.Contains(new KeyValuePair<>(entry.getKey(),entry.getValue()));
        }

        @Override
        public Iterator<Entry<TKey, TValue>> iterator() {
            // Each KeyValuePair from the dictionary's enumerator is mapped to a Pair through
            // Mapper, and the result is adapted into a Java Iterator.
            return new DisposableIteratorImplFromEnumerator<>(
                    new MappingEnumerator<>(dictionary.GetEnumerator(),new Mapper<>())
            );
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean remove(Object o) {
            try {
                Entry<TKey,TValue> entry = (Entry<TKey,TValue>)o;
                // An entry is removed only when its key and value both match a stored pair.
                return dictionary.Remove(new KeyValuePair<>(entry.getKey(),entry.getValue()));
            } catch (NotSupportedException e) {
                throw new UnsupportedOperationException(e);
            }
        }

        @Override
        public boolean removeAll(Collection<?> c) {
            boolean changed = false;
            // The |= keeps looping after a success, so every element is tried; the result is true
            // if any removal happened.
            for (Object o : c) changed |= remove(o);
            return changed;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T[] toArray(T[] input_array) {
            final int count = dictionary.getCount();
            // Too small an array is replaced by a new one of the same component type; for example,
            // three entries and a length-1 array give a new length-3 array.
            if (input_array.length < count)
            {
                input_array = (T[])Array.newInstance(input_array.getClass().componentType(),count);
            }
            // The enumerator is closed even if a store throws, such as ArrayStoreException when
            // the component type cannot hold a Pair.
            try (IEnumerator<KeyValuePair<TKey, TValue>> enumerator = dictionary.GetEnumerator()) {
                // The loop stops when the array is full or the enumerator ends, so entries added
                // after getCount are left out.
                for (int I = 0; I < input_array.length && enumerator.MoveNext(); )
                {
                    var pair = enumerator.getCurrent();
                    input_array[I++] = (T)new Pair<>(pair.getKey(),pair.getValue());
                }
            }
            return input_array;
        }

        @Override
        public Object[] toArray() {
            // The length comes from the count taken before enumeration; if fewer entries are
            // enumerated, the trailing slots stay null.
            var result = new Object[dictionary.getCount()];
            try (IEnumerator<KeyValuePair<TKey, TValue>> enumerator = dictionary.GetEnumerator()) {
                for (int I = 0; I < result.length && enumerator.MoveNext(); )
                {
                    var pair = enumerator.getCurrent();
                    result[I++] = new Pair<>(pair.getKey(),pair.getValue());
                }
            }
            return result;
        }
    }
}

/*
 * Presents an ICollection to Java code that expects a java.util.Collection, writing through to the
 * wrapped collection. AbstractCollection builds its remaining methods from size, iterator, add and
 * remove. Because the iterator cannot remove, removeAll and clear are overridden to use the
 * collection's own Remove and Clear instead, and NotSupportedException from add, remove and clear
 * is rethrown as Java's unsupported-operation error.
 */
package com.github.ixvivan.basemodslib.utils.collections.helpers;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.ICollection;
import com.github.ixvivan.DotNetLayer.System.NotSupportedException;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/**
 * Wraps an implementation of {@link ICollection} as a Java {@link Collection}. Every operation
 * writes through to the wrapped collection; a {@link NotSupportedException} from it becomes an
 * {@link UnsupportedOperationException}. Removing through the iterator is not supported.
 * @param <T> The element type.
 * @param <TC> The type of the wrapped collection.
 */
public class WrappedJavaCollectionFromICollection<T, TC extends ICollection<T>> extends AbstractCollection<T>
{
    /** The wrapped collection. */
    protected final TC collection;

    /**
     * Wraps a collection; changes through either side show in the other.
     * @param collection The collection to wrap.
     * @throws ArgumentNullException If {@code collection} is null.
     */
    public WrappedJavaCollectionFromICollection(TC collection) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(collection, "collection");
        this.collection = collection;
    }

    @Override
    public int size() { return collection.getCount(); }

    /**
     * The cast is unchecked, so because of erasure the object reaches Contains whatever its class.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean contains(Object o) { return collection.Contains((T) o); }

    /**
     * Each call opens a fresh enumerator, wrapped so it is disposed when iteration reaches the end
     * or the iterator is closed.
     */
    @Override
    public Iterator<T> iterator() { return new DisposableIteratorImplFromEnumerator<>(collection.GetEnumerator()); }

    @Override
    public boolean add(T item)
    {
        try {
            collection.Add(item);
        } catch (NotSupportedException e) {
            throw new UnsupportedOperationException(e);
        }
        // Always reports a change once Add has not thrown.
        return true;
    }

    /**
     * Same unchecked cast as contains; the result is Remove's own, telling whether an element was
     * removed.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean remove(Object o)
    {
        try {
            return collection.Remove((T) o);
        } catch (NotSupportedException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    /**
     * Removes every occurrence through {@link #remove(Object)}, as the iterator cannot remove.
     */
    @Override
    public boolean removeAll(Collection<?> c)
    {
        boolean changed = false;
        // The inner loop repeats until Remove finds nothing more, so every occurrence goes: a
        // collection holding a, a, b with c holding a loses both a's and the call returns true.
        for (Object o : c) while (remove(o)) changed = true;
        return changed;
    }

    /**
     * Overridden because AbstractCollection.clear would remove through the iterator, which this
     * iterator cannot do.
     */
    @Override
    public void clear()
    {
        try {
            collection.Clear();
        } catch (NotSupportedException e) {
            throw new UnsupportedOperationException(e);
        }
    }
}

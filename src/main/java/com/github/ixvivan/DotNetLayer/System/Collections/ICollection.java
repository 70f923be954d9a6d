package com.github.ixvivan.DotNetLayer.System.Collections;

/**
 * Defines size, enumerators, and synchronization methods for all non-generic collections.
 */
public interface ICollection extends IEnumerable
{
    /**
     * Gets the number of elements contained in the collection.
     * @return The element count.
     */
    int getCount();

    /**
     * Gets an object that can be used to synchronize access to the collection.
     * @return The object to lock.
     */
    Object getSyncRoot();

    /**
     * Gets whether access to the collection is synchronized (thread safe).
     * @return true if every operation locks {@link #getSyncRoot()}.
     */
    boolean getIsSynchronized();

    /**
     * Copies the elements to an array, starting at the given array index.
     * @param array The destination array (the .NET {@code System.Array}).
     * @param index The index in {@code array} at which copying begins.
     */
    void CopyTo(Object array, int index);
}

package com.github.ixvivan.basemodslib.utils.collections.comparers;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IComparer;

import java.util.Comparator;

/**
 * Compares two objects giving them specialization for classes that implement {@link java.util.Comparator}.
 * @param <T> The type of objects to be compared.
 */
public final class JavaComparatorComparer<T> implements IComparer<T> 
{

    private final Comparator<T> comparator;

    /**
     * Rejects a null comparator here so a failure shows at construction rather than at the first
     * Compare.
     */
    public JavaComparatorComparer(Comparator<T> comparator)
    {
        ArgumentNullException.ThrowIfNull(comparator, "comparator");
        this.comparator = comparator;
    }

    @Override
    public int Compare(T x, T y) 
    {
        // The result follows the Comparator convention: negative, zero or positive, passed through
        // unchanged.
        return comparator.compare(x, y);
    }
}

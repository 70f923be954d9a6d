package com.github.ixvivan.DotNetLayer.System.Collections.Generic;

/**
 * Defines how objects of a type are compared for equality, for example the keys of a {@link Dictionary}.
 * @param <T> The type of the objects to compare.
 */
public interface IEqualityComparer<T>
{
    /**
     * Determines whether two objects are equal.
     * @param x The first object.
     * @param y The second object.
     * @return true if they are equal.
     */
    boolean Equals(T x, T y);

    /**
     * Returns a hash code; equal objects must give equal hash codes.
     * @param obj The object.
     * @return The hash code.
     */
    int GetHashCode(T obj);
}

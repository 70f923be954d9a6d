package com.github.ixvivan.DotNetLayer.System.Collections.Generic;

/**
 * Defines a method that compares two objects of a type.
 * @param <T> The type of the objects to compare.
 */
public interface IComparer<T>
{
    /**
     * Compares two objects.
     * @param x The first object.
     * @param y The second object.
     * @return Negative if x sorts before y, zero if they are equal, positive if x sorts after y.
     */
    int Compare(T x, T y);
}

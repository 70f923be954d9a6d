package com.github.ixvivan.DotNetLayer.System.Collections;

/**
 * Exposes a method that compares two objects.
 */
public interface IComparer
{
    /**
     * Compares two objects.
     * @param x The first object.
     * @param y The second object.
     * @return Negative if x sorts before y, zero if they are equal, positive if x sorts after y.
     */
    int Compare(Object x, Object y);
}

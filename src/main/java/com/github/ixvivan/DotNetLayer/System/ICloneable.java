package com.github.ixvivan.DotNetLayer.System;

/**
 * Supports cloning, which creates a new instance of a class with the same value as an existing instance.
 */
public interface ICloneable
{
    /**
     * Creates a new object that is a copy of the current instance.
     * @return The copy.
     */
    Object Clone();
}

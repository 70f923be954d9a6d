package com.github.ixvivan.DotNetLayer.System;

/**
 * Encapsulates a method that has a single parameter and does not return a value.
 * @param <T> The type of the parameter.
 */
@FunctionalInterface
public interface Action1<T>
{
    /**
     * Runs the encapsulated method.
     * @param obj The argument of the method.
     */
    void action(T obj);
}

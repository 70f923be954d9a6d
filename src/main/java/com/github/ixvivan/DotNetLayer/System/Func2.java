package com.github.ixvivan.DotNetLayer.System;

/**
 * Encapsulates a method that has one parameter and returns a value.
 * @param <T> The type of the parameter.
 * @param <TResult> The type of the return value.
 */
@FunctionalInterface
public interface Func2<T, TResult>
{
    /**
     * Runs the encapsulated method.
     * @param arg The argument of the method.
     * @return The return value of the method.
     */
    TResult function(T arg);
}

package com.github.ixvivan.DotNetLayer.System;

import java.util.function.Supplier;

/**
 * Encapsulates a method that has no parameters and returns a value. It is also a {@link Supplier}, so it
 * can be handed to Java APIs such as {@code CompletableFuture.supplyAsync}.
 * @param <TResult> The type of the return value.
 */
@FunctionalInterface
public interface Func1<TResult> extends Supplier<TResult>
{
    /**
     * Runs the encapsulated method.
     * @return The return value of the method.
     */
    TResult function();

    /**
     * Runs {@link #function()}.
     */
    @Override
    default TResult get() { return function(); }
}

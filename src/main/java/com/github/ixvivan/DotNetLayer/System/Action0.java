package com.github.ixvivan.DotNetLayer.System;

/**
 * Encapsulates a method that has no parameters and does not return a value. It is also a {@link Runnable},
 * so it can be handed to Java APIs such as {@code CompletableFuture.runAsync}.
 */
@FunctionalInterface
public interface Action0 extends Runnable
{
    /**
     * Runs the encapsulated method.
     */
    void action();

    /**
     * Runs {@link #action()}.
     */
    @Override
    default void run() { action(); }
}

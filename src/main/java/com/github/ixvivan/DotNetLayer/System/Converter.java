package com.github.ixvivan.DotNetLayer.System;

/**
 * Represents a method that converts an object from one type to another type. It is also a {@link Func2}
 * of the same shape, so code that takes a Func2 accepts a Converter too.
 * @param <TInput> The type of the object to convert.
 * @param <TOutput> The type the object is converted to.
 */
@FunctionalInterface
public interface Converter<TInput, TOutput> extends Func2<TInput, TOutput>
{
    /**
     * Converts the object.
     * @param input The object to convert.
     * @return The converted object.
     */
    TOutput convert(TInput input);

    /**
     * Runs {@link #convert(Object)}.
     */
    @Override
    default TOutput function(TInput arg) { return convert(arg); }
}

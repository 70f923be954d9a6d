/*
 * Holds static helpers for composing functions; the private constructor keeps the class from being
 * instantiated.
 */
package com.github.ixvivan.basemodslib.utils.function;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Converter;

/**
 * Static helpers that combine functions.
 */
public final class FunctionManipulations
{
    private FunctionManipulations() {}

    /**
     * Composes two converters: the result runs {@code first}, then {@code then} on its output.
     * @param first The converter to run first.
     * @param then The converter to run on the output of {@code first}.
     * @return The composed converter.
     * @throws ArgumentNullException If an argument is {@code null}.
     */
    public static <A, B, C> Converter<A, C> ThenMap(Converter<A, B> first, Converter<B, C> then) throws ArgumentNullException
    {
        // Both checks run at composition time, so a null converter is reported by name here rather
        // than failing on the first convert call.
        ArgumentNullException.ThrowIfNull(first, "first");
        ArgumentNullException.ThrowIfNull(then, "then");
        // The lambda captures both converters; if first parses "4" to 4 and then doubles its
        // input, convert("4") yields 8.
        return input -> then.convert(first.convert(input));
    }
}

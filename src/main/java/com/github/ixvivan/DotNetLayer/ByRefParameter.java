package com.github.ixvivan.DotNetLayer;

import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;

/**
 * A box that stands for a .NET {@code out} or {@code ref} parameter: the callee writes {@link #Value}
 * and the caller reads it afterwards.
 * @param <T> The type of the boxed value.
 */
public final class ByRefParameter<T>
{
    /**
     * The boxed value; null in a new box.
     */
    @AllowNull
    public T Value;

    /**
     * Creates an empty box whose {@link #Value} is null.
     */
    public ByRefParameter() {}
}

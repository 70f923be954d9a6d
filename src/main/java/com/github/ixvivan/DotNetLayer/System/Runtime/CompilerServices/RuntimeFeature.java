/*
 * Answers .NET runtime feature queries from a fixed list: a string switch maps the two feature
 * names the JVM can honour to true and every other name to false.
 */
package com.github.ixvivan.DotNetLayer.System.Runtime.CompilerServices;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;

/**
 * Tells which .NET runtime features this layer supports on the JVM.
 */
public final class RuntimeFeature
{
    /**
     * Only static members; the private constructor keeps the class from being instantiated.
     */
    private RuntimeFeature() {}

    /**
     * Determines whether a runtime feature is supported. The JVM has default interface methods and
     * covariant return types; features it lacks and unknown names give false.
     * @param feature The .NET name of the feature, for example {@code "DefaultImplementationsOfInterfaces"}.
     * @return Whether the feature is supported.
     */
    public static boolean IsSupported(String feature)
    {
        // Checked first, because a Java switch on a null String would throw NullPointerException
        // instead of ArgumentNullException.
        ArgumentNullException.ThrowIfNull(feature, "feature");
        return switch (feature)
        {
            // The match is exact and case-sensitive, so "covariantreturnsofclasses" falls to the
            // default and gives false.
            case "DefaultImplementationsOfInterfaces", "CovariantReturnsOfClasses" -> true;
            default -> false;
        };
    }
}

/*
 * Reports a null argument, naming the parameter in the message when a name is known. The static
 * ThrowIfNull helpers are the guard that the array and collection types call at the top of their
 * methods. The one-argument form delegates to the two-argument form with no name.
 */
package com.github.ixvivan.DotNetLayer.System;

import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;

/**
 * The exception that is thrown when a null reference is passed to a method that does not accept it as a
 * valid argument.
 */
public class ArgumentNullException extends ArgumentException
{
    /**
     * @param paramName The name of the parameter that was null; when given, it is named in the message.
     */
    public ArgumentNullException(@AllowNull String paramName) {
        // Example: paramName "key" gives "Value cannot be null. (Parameter 'key')", while null
        // gives the bare first sentence.
        super(paramName == null ? "Value cannot be null." : StringUtils.Concat("Value cannot be null. (Parameter '", paramName, "')"));
    }

    /**
     * Throws an {@link ArgumentNullException} if {@code argument} is null.
     * @param argument The reference to check.
     * @param paramName The name of the parameter that {@code argument} was passed to.
     */
    public static void ThrowIfNull(@AllowNull Object argument, @AllowNull String paramName) {
        if (argument == null) throw new ArgumentNullException(paramName);
    }

    /**
     * Throws an {@link ArgumentNullException} if {@code argument} is null; the message names no parameter.
     * @param argument The reference to check.
     */
    public static void ThrowIfNull(@AllowNull Object argument) {
        ThrowIfNull(argument, null);
    }
}

/*
 * Reports an argument outside its allowed range by joining the message and the parameter name into
 * one text, which goes to ArgumentException.
 */
package com.github.ixvivan.DotNetLayer.System;

import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;

/**
 * The exception that is thrown when the value of an argument is outside the allowable range of values.
 */
public class ArgumentOutOfRangeException extends ArgumentException
{
    /**
     * The arguments come in .NET order: the parameter name first, then the message.
     * @param paramName The name of the parameter that caused the exception; it is named in the message.
     * @param message The message that describes the error.
     */
    public ArgumentOutOfRangeException(@AllowNull String paramName, @AllowNull String message) {
        // Example: ("capacity", "Capacity cannot be a negative value.") gives "Capacity cannot be
        // a negative value. (Parameter 'capacity')".
        super(StringUtils.Concat(message, " (Parameter '", paramName, "')"));
    }
}

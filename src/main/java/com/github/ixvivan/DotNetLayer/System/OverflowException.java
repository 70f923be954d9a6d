/*
 * An arithmetic or conversion overflow as a subclass of ArithmeticException, built from a message
 * alone.
 */
package com.github.ixvivan.DotNetLayer.System;

import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;

/**
 * The exception that is thrown when an arithmetic, casting, or conversion operation results in an overflow.
 */
public class OverflowException extends ArithmeticException
{
    /**
     * @param message The message that describes the error; may be null.
     */
    public OverflowException(@AllowNull String message) {
        // The explicit null leaves the inner exception unset.
        super(message, null);
    }
}

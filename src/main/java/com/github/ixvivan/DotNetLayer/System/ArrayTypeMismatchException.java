package com.github.ixvivan.DotNetLayer.System;

import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;

/**
 * The exception that is thrown when an attempt is made to store an element of the wrong type within an array.
 */
public class ArrayTypeMismatchException extends SystemException
{
    /**
     * @param message The message that describes the error; may be null.
     * @param innerException The exception that caused this one; may be null.
     */
    public ArrayTypeMismatchException(@AllowNull String message, @AllowNull Exception innerException) {
        super(message, innerException);
    }
}

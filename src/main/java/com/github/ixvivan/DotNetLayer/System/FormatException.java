/*
 * A format error as a subclass of SystemException; its only constructor takes a message and an
 * inner exception, either of which may be null.
 */
package com.github.ixvivan.DotNetLayer.System;

import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;

/**
 * The exception that is thrown when the format of an argument is invalid.
 */
public class FormatException extends SystemException
{
    /**
     * @param message The message that describes the error; may be null.
     * @param innerException The exception that caused this one; may be null.
     */
    public FormatException(@AllowNull String message, @AllowNull Exception innerException) {
        // Both arguments go unchanged to SystemException.
        super(message, innerException);
    }
}

/*
 * A null dereference as a subclass of SystemException; its only constructor takes both a message
 * and an inner exception, either of which may be null.
 */
package com.github.ixvivan.DotNetLayer.System;

import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;

/**
 * The exception that is thrown when there is an attempt to dereference a null object reference.
 */
public class NullReferenceException extends SystemException
{
    /**
     * @param message The message that describes the error; may be null.
     * @param innerException The exception that caused this one; may be null.
     */
    public NullReferenceException(@AllowNull String message, @AllowNull Exception innerException) {
        // Both arguments go unchanged to SystemException.
        super(message, innerException);
    }
}

/*
 * An unsupported operation as a subclass of SystemException, with three constructors, for no
 * arguments, a message, or a message and inner exception, each passed unchanged to the matching
 * superclass constructor.
 */
package com.github.ixvivan.DotNetLayer.System;

import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;

/**
 * The exception that is thrown when an invoked method is not supported, for example a change to a
 * read-only collection.
 */
public class NotSupportedException extends SystemException
{
    /**
     * Builds the exception with no message and no inner exception.
     */
    public NotSupportedException() {
        // With no arguments, the message and the inner exception stay unset.
        super();
    }

    /**
     * @param message The message that describes the error; may be null.
     */
    public NotSupportedException(@AllowNull String message) {
        super(message);
    }

    /**
     * @param message The message that describes the error; may be null.
     * @param innerException The exception that caused this one; may be null.
     */
    public NotSupportedException(@AllowNull String message, @AllowNull Exception innerException) {
        super(message, innerException);
    }
}

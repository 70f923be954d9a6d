/*
 * A call made in the wrong object state, as a subclass of SystemException; Hashtable's enumerator
 * throws it when its current element is read before MoveNext or after the end.
 */
package com.github.ixvivan.DotNetLayer.System;

import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;

/**
 * The exception that is thrown when a method call is invalid for the object's current state.
 */
public class InvalidOperationException extends SystemException
{
    /**
     * @param message The message that describes the error; may be null.
     */
    public InvalidOperationException(@AllowNull String message) {
        // The message-only form is the one Hashtable's enumerator uses.
        super(message);
    }

    /**
     * @param message The message that describes the error; may be null.
     * @param innerException The exception that caused this one; may be null.
     */
    public InvalidOperationException(@AllowNull String message, @AllowNull Exception innerException) {
        // Both arguments go unchanged to SystemException.
        super(message, innerException);
    }
}

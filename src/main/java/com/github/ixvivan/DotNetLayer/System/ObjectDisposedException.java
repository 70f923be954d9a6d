/*
 * An operation on a disposed object; because it extends InvalidOperationException, a handler for
 * InvalidOperationException also catches it.
 */
package com.github.ixvivan.DotNetLayer.System;

import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;

/**
 * The exception that is thrown when an operation is performed on a disposed or closed object.
 */
public class ObjectDisposedException extends InvalidOperationException
{
    /**
     * @param message The message that describes the error; may be null.
     * @param innerException The exception that caused this one; may be null.
     */
    public ObjectDisposedException(@AllowNull String message, @AllowNull Exception innerException) {
        // Both arguments go unchanged to InvalidOperationException.
        super(message, innerException);
    }
}

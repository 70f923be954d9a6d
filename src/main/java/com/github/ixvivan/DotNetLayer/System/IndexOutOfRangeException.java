/*
 * An out-of-bounds index error as a subclass of SystemException; its only constructor requires
 * both a message and an inner exception, either of which may be null.
 */
package com.github.ixvivan.DotNetLayer.System;

import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;

/**
 * The exception that is thrown when an attempt is made to access an element with an index that is outside its bounds.
 */
public class IndexOutOfRangeException extends SystemException
{
    /**
     * @param message The message that describes the error; may be null.
     * @param innerException The exception that caused this one; may be null.
     */
    public IndexOutOfRangeException(@AllowNull String message, @AllowNull Exception innerException) {
        // Both arguments go unchanged to SystemException.
        super(message, innerException);
    }
}

/*
 * The access-denied exception; it only passes its message and cause up to SystemException.
 */
package com.github.ixvivan.DotNetLayer.System;

import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;

/**
 * The exception that is thrown when the operating system or the runtime denies access.
 */
public class UnauthorizedAccessException extends SystemException
{
    /**
     * @param message The message that describes the error; may be null.
     * @param innerException The exception that caused this one; may be null.
     */
    public UnauthorizedAccessException(@AllowNull String message, @AllowNull Exception innerException) {
        // Both values go to SystemException unchanged, and either may be null.
        super(message, innerException);
    }
}

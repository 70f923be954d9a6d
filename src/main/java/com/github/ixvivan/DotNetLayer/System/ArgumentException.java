/*
 * Base for exceptions about bad arguments. ArgumentNullException and ArgumentOutOfRangeException
 * build their own message text and pass it to the single-message constructor.
 */
package com.github.ixvivan.DotNetLayer.System;

import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;

/**
 * The exception that is thrown when one of the arguments provided to a method is not valid.
 */
public class ArgumentException extends SystemException
{
    /**
     * @param message The message that describes the error; may be null.
     */
    public ArgumentException(@AllowNull String message) {
        // Both constructors only pass their arguments up to SystemException; nothing is checked
        // here.
        super(message);
    }

    /**
     * @param message The message that describes the error; may be null.
     * @param innerException The exception that caused this one; may be null.
     */
    public ArgumentException(@AllowNull String message, @AllowNull Exception innerException) {
        super(message, innerException);
    }
}

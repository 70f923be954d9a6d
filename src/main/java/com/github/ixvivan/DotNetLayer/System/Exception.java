/*
 * Roots the .NET-style exception types in Java's unchecked RuntimeException. Each constructor
 * passes its arguments unchanged to the matching RuntimeException constructor, so getMessage and
 * getCause return what was given.
 */
package com.github.ixvivan.DotNetLayer.System;

import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;

/**
 * The base class of every .NET exception. It is unchecked, as all .NET exceptions are, so methods throw it
 * without declaring it.
 */
public class Exception extends RuntimeException
{
    /**
     * Builds the exception with no message and no inner exception.
     */
    public Exception() {
        // With no arguments, both the message and the cause stay null.
        super();
    }

    /**
     * @param message The message that describes the error; may be null.
     */
    public Exception(@AllowNull String message) {
        super(message);
    }

    /**
     * The inner exception becomes the cause, so cause chains stay visible in Java stack traces.
     * @param message The message that describes the error; may be null.
     * @param innerException The exception that caused this one; may be null.
     */
    public Exception(@AllowNull String message, @AllowNull Exception innerException) {
        super(message, innerException);
    }
}

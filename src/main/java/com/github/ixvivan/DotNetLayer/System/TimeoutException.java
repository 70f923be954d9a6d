/*
 * ExceptionTranslator produces this type for a CancellationException. Each constructor replaces a
 * null message with DEFAULT_MSG, so SystemException always receives a non-null message.
 */
package com.github.ixvivan.DotNetLayer.System;

import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;

/**
 * Represents an exception which is thrown whenever an operation times out.
 */
public class TimeoutException extends SystemException
{
    private static final String DEFAULT_MSG = "The specified operation was timed out.";

    public TimeoutException() {
        super(DEFAULT_MSG);
    }

    public TimeoutException(@AllowNull String message) {
        super(message == null ? DEFAULT_MSG : message);
    }

    public TimeoutException(@AllowNull String message, @AllowNull Exception innerException) {
        // A null message, such as one from a message-less cancellation, becomes DEFAULT_MSG.
        super(message == null ? DEFAULT_MSG : message, innerException);
    }
}

/*
 * The library's base exception type; its constructors pass their arguments up to the DotNetLayer
 * Exception.
 */
package com.github.ixvivan.basemodslib;

import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;

/**
 * The root of the exceptions that the library throws. Like every DotNetLayer exception it is unchecked.
 */
public class BaseModsLibraryException extends com.github.ixvivan.DotNetLayer.System.Exception
{
    /**
     * Creates the exception without a message.
     */
    public BaseModsLibraryException()
    {
        // Creates the exception with no message and no cause.
        super();
    }

    /**
     * @param message The message that describes the error; may be null.
     */
    public BaseModsLibraryException(@AllowNull String message)
    {
        // Creates the exception with no cause.
        super(message);
    }

    /**
     * @param message The message that describes the error; may be null.
     * @param inner The DotNetLayer exception that caused this one; may be null.
     */
    public BaseModsLibraryException(@AllowNull String message, @AllowNull com.github.ixvivan.DotNetLayer.System.Exception inner)
    {
        // The cause must be a DotNetLayer exception; other Throwables cannot be passed here.
        super(message, inner);
    }
}

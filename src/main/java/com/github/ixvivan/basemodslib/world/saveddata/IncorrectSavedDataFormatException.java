/*
 * Defines a final exception for badly formatted saved data, whose three constructors pass an
 * optional message and an optional inner exception straight to the library's base exception.
 */
package com.github.ixvivan.basemodslib.world.saveddata;

import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;
import com.github.ixvivan.basemodslib.BaseModsLibraryException;

/**
 * Signals that saved data has an incorrect format.
 */
public final class IncorrectSavedDataFormatException extends BaseModsLibraryException {
    public IncorrectSavedDataFormatException() {
        super();
    }

    public IncorrectSavedDataFormatException(@AllowNull String message) {
        super(message);
    }

    /**
     * The inner exception is the layer's own Exception type, not a java.lang.Throwable.
     */
    public IncorrectSavedDataFormatException(
            @AllowNull String message,
            @AllowNull com.github.ixvivan.DotNetLayer.System.Exception inner)
    {
        super(message, inner);
    }
}

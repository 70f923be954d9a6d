package com.github.ixvivan.DotNetLayer.System;

import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;

/**
 * A base class used for representing CLR exceptions related with the CLR itself.
 */
public class SystemException extends Exception
{
    /**
     * Base constructors only forward to Exception; all behaviour lives in subclasses.
     */
    public SystemException() {
        super();
    }

    public SystemException(@AllowNull String message) {
        super(message);
    }

    /**
     * Keeps the inner exception so translated cause chains survive.
     */
    public SystemException(@AllowNull String message, @AllowNull Exception innerException) {
        super(message, innerException);
    }
}

/*
 * Base type for every failure the pipelines report, including ErrorDataResultException,
 * AsyncIOErrorException and JsonException; its constructors only pass the message and the inner
 * exception to BaseModsLibraryException.
 */
package com.github.ixvivan.basemodslib.codecs.pipelines;

import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;
import com.github.ixvivan.basemodslib.BaseModsLibraryException;

/**
 * Used to denote exception that occurred during the serialization process.
 */
public class SerializationException extends BaseModsLibraryException
{

    public SerializationException()
    {
    }

    public SerializationException(@AllowNull String message)
    {
        super(message);
    }

    public SerializationException(@AllowNull String message, @AllowNull com.github.ixvivan.DotNetLayer.System.Exception inner)
    {
        super(message, inner);
    }
}

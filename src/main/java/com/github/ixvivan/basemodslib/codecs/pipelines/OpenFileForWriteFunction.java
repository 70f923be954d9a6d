/*
 * Supplies an opened output stream on each call; the async encode task writes to it once, closes
 * it and rejects a null.
 */
package com.github.ixvivan.basemodslib.codecs.pipelines;

import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Defines a class that may re-open a file for writing.
 */
@FunctionalInterface
public interface OpenFileForWriteFunction
{
    @NotNull
    OutputStream Open() throws IOException;
}

/*
 * Supplies an opened input stream each time it is called; the async decode task closes the stream
 * it receives and rejects a null.
 */
package com.github.ixvivan.basemodslib.codecs.pipelines;

import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;

import java.io.IOException;
import java.io.InputStream;

/**
 * Defines a class that may re-open a file for reading.
 */
@FunctionalInterface
public interface OpenFileForReadFunction
{
    @NotNull
    InputStream Open() throws IOException;
}

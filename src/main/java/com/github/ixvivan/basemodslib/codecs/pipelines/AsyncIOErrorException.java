/*
 * Wraps an IOException raised inside an asynchronous decode or encode task, so the failure leaves
 * the task as a SerializationException and reaches the future's caller with the I/O message folded
 * into its own.
 */
package com.github.ixvivan.basemodslib.codecs.pipelines;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.github.ixvivan.DotNetLayer.System.StringUtils;
import com.github.ixvivan.basemodslib.utils.annotations.Pure;

import java.io.IOException;

/**
 * An exception used when an I/O error occurs when performing asynchronous calls to {@link DecoderPipeline#DecodeFromFileAsync}, {@link EncoderPipeline#EncodeToFileAsync}
 */
public class AsyncIOErrorException extends SerializationException
{

    private final IOException exception;

    public AsyncIOErrorException(IOException exception)
            throws ArgumentNullException
    {
        // Null is rejected before anything is stored, so GetIOException and getMessage never need
        // their own null checks.
        ArgumentNullException.ThrowIfNull(exception,"exception");
        this.exception = exception;
        // Attached as a suppressed exception, not as the cause, so printed traces list it under
        // Suppressed.
        addSuppressed(exception);
    }

    @Pure
    @NotNull
    public final IOException GetIOException() {
        return exception;
    }

    @Override
    public String getMessage() {
        return StringUtils.Concat("An I/O exception has been occurred during execution.\n","Original exception message: ",exception.getMessage());
    }
}

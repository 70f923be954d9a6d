/*
 * Carries the DataResult error that made a decode or encode fail and builds its message from that
 * error on demand.
 */
package com.github.ixvivan.basemodslib.codecs.pipelines;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.github.ixvivan.DotNetLayer.System.StringUtils;
import com.github.ixvivan.basemodslib.utils.annotations.Pure;
import com.mojang.serialization.DataResult;

/**
 * Used to report errors when a de/serialization process cannot succeed due to invalid input/output data.
 */
public class ErrorDataResultException extends SerializationException
{

    private final DataResult.Error<?> error;

    public ErrorDataResultException(DataResult.Error<?> error)
            throws ArgumentNullException
    {
        // No message is passed up, so the superclass message stays null; getMessage below rebuilds
        // the text from the stored error on every call.
        super(null);
        ArgumentNullException.ThrowIfNull(error,"error");
        this.error = error;
    }

    @Pure
    @NotNull
    public final DataResult.Error<?> GetError() {
        return error;
    }

    @Override
    public String getMessage() {
        // The wording is fixed and only the error's own message varies.
        return StringUtils.Concat("An error result occurred during the de/serialization process.\n",
                                  "Error data: ",error.message());
    }
}

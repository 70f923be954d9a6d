package com.github.ixvivan.basemodslib.mods.reporting;

import com.github.ixvivan.DotNetLayer.System.InvalidOperationException;

/**
 * Thrown by {@link MessageReporter} when a message is reported after the reporter has been frozen.
 */
public final class FrozenMessageReporterException extends InvalidOperationException
{
    /**
     * Thrown only by Report once Freeze has run; the frozen state is never cleared.
     */
    public FrozenMessageReporterException()
    {
        super("The message reporter has been frozen, and no more diagnostic messages can be provided to it.");
    }
}

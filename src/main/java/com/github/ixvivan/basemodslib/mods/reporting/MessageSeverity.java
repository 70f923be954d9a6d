package com.github.ixvivan.basemodslib.mods.reporting;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.DisallowNull;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.github.ixvivan.DotNetLayer.System.StringUtils;

/**
 * Defines the properties of the message severity.
 * @param severity_key The key that identifies this severity; equality and hashing are based on it.
 *                     This value should be different for each {@link MessageSeverity}.
 */
public record MessageSeverity(@DisallowNull String severity_key)
{
    /**
     * Rejects a null key early, because equals and hashCode below use it without checking.
     */
    public MessageSeverity {
        ArgumentNullException.ThrowIfNull(severity_key, "severity_key");
    }

    /**
     * Denotes the message to have an error severity level or not an allowed action to be performed at that point.
     */
    public static final MessageSeverity ERROR = new MessageSeverity("error");

    /**
     * Denotes the message to have a warning severity level and/or that there is a particular reason that some
     * action by the user needs to be taken.
     */
    public static final MessageSeverity WARNING = new MessageSeverity("warning");

    /**
     * Denotes the message to have an informative severity level. This value is considered the default
     * value and should not cause alerts to the user without any prior request.
     */
    public static final MessageSeverity INFO = new MessageSeverity("info");

    /**
     * Denotes the message to have a recommendational severity level. A message with this severity value may or
     * may not need action to be done by the user.
     */
    public static final MessageSeverity RECOMMENDATION = new MessageSeverity("recommendation");

    /**
     * Equality and hashing use only the key. A separately created severity with key "error"
     * therefore equals ERROR and shares its bucket in MessageReporter.
     */
    @Override
    public int hashCode() { return this.severity_key.hashCode(); }

    @Override
    public @NotNull String toString() {
        // For example, WARNING prints as "Message Severity: warning".
        return StringUtils.Concat("Message Severity: ", this.severity_key);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof MessageSeverity s && this.severity_key.equals(s.severity_key);
    }
}

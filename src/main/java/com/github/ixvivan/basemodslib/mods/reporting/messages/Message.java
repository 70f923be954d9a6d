package com.github.ixvivan.basemodslib.mods.reporting.messages;

import com.github.ixvivan.DotNetLayer.ByRefParameter;
import com.github.ixvivan.DotNetLayer.System.ArgumentException;
import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.Dictionary;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.github.ixvivan.DotNetLayer.System.StringUtils;
import com.github.ixvivan.basemodslib.mods.reporting.IMessage;
import com.github.ixvivan.basemodslib.mods.reporting.MessageSeverity;
import com.github.ixvivan.basemodslib.utils.annotations.Pure;
import com.github.ixvivan.basemodslib.utils.collections.comparers.CharSequenceEqualityComparer;

import java.util.Optional;

import net.minecraft.network.chat.Component;

/**
 * A base class whose setters are protected, so only subclass constructors can fill in the text,
 * severity, URL and attributes.
 */
public abstract class Message implements IMessage
{
    /**
     * These defaults keep every getter non-null even if a subclass never calls a setter.
     */
    private Component message = Component.empty();
    private MessageSeverity severity = MessageSeverity.INFO;
    private String associated_issue_url = StringUtils.Empty;
    private final Dictionary<String, Object> attributes;

    {
        // Runs before any constructor body, so the map exists when a subclass constructor
        // registers attributes. Keys are case-sensitive, so "REPORTING_MOD_ID" and
        // "reporting_mod_id" are different attributes.
        attributes = new Dictionary<>(16, CharSequenceEqualityComparer.SENSITIVE);
    }

    /**
     * Sets the actual message that this message object should declare itself.
     * @param message The text that we should describe to the user.
     * @throws ArgumentNullException If the specified {@code message} value is <code>null</code>.
     */
    protected final void SetMessage(Component message) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(message, "message");
        this.message = message;
    }

    /**
     * Sets the severity of this message.
     * @param severity The properties of the severity described by this message.
     * @throws ArgumentNullException If the specified {@code severity} value is <code>null</code>.
     */
    protected final void SetSeverity(MessageSeverity severity) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(severity, "severity");
        this.severity = severity;
    }

    /**
     * Sets the associated hyperlink to help the user to understand which actions could improve their experience
     * if this message deserves it.
     * @param associated_issue_url The URL whose hyperlink we should start.
     * @throws ArgumentNullException If the specified {@code associated_issue_url} value is <code>null</code>.
     */
    protected final void SetAssociatedIssueURL(String associated_issue_url) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(associated_issue_url, "associated_issue_url");
        this.associated_issue_url = associated_issue_url;
    }

    /**
     * Adds the given value into this message.
     * @param name The key to store in the message.
     * @param value The corresponding value to store in this message.
     * @throws ArgumentNullException If any of the specified arguments are <code>null</code>.
     * @throws ArgumentException If an entry with the same key already exists.
     */
    protected final void RegisterAttribute(String name, Object value) throws ArgumentNullException, ArgumentException
    {
        ArgumentNullException.ThrowIfNull(name, "name");
        // Null values are refused here, which is why GetAttribute can wrap a found value with
        // Optional.of.
        ArgumentNullException.ThrowIfNull(value, "value");
        // A duplicate name throws instead of replacing the earlier value.
        this.attributes.Add(name, value);
    }

    /**
     * Trims the storage of the attributes registered in the object.
     */
    protected final void FinalizeAttributes()
    {
        // Call this after the last RegisterAttribute to release unused capacity.
        this.attributes.TrimExcess();
    }

    @Override
    public final @NotNull Optional<Object> GetAttribute(String name) throws ArgumentNullException
    {
        ByRefParameter<Object> value = new ByRefParameter<>();
        // An absent key gives an empty Optional, never a null value.
        if (this.attributes.TryGetValue(name, value)) return Optional.of(value.Value);
        return Optional.empty();
    }

    @Pure
    @Override
    public final @NotNull Component GetMessage() { return message; }

    @Pure
    @Override
    public final @NotNull MessageSeverity GetSeverity() { return severity; }

    @Pure
    @Override
    public final @NotNull String GetAssociatedIssueURL() { return associated_issue_url; }

    @Override
    public final @NotNull IEnumerable<String> GetAttributeKeys() {
        // Lists exactly the names registered so far through RegisterAttribute.
        return attributes.getKeys();
    }
}

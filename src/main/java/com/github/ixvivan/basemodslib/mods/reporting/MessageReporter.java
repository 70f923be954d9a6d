package com.github.ixvivan.basemodslib.mods.reporting;

import com.github.ixvivan.DotNetLayer.ByRefParameter;
import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.Dictionary;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.github.ixvivan.basemodslib.utils.EmptyEnumerable;
import com.github.ixvivan.basemodslib.utils.collections.SingleLinkedListBasedRegister;

/**
 * This offers an entity that provides a sink of messages, reported from mods, APIs, etc.<br />
 * Reporting and freezing are synchronized; reading the reported messages is not.
 */
public final class MessageReporter
{
    public MessageReporter() { }

    /**
     * Counts severity buckets, not messages. A bucket is created only while a message is
     * registered, so any bucket means at least one message.
     */
    public boolean HasReportedMessages() { return messages_by_severity.getCount() > 0; }

    /**
     * This map also serves as the lock shared by Report and Freeze.
     */
    private final Dictionary<MessageSeverity, SingleLinkedListBasedRegister<IMessage>> messages_by_severity = new Dictionary<>(5);

    private boolean frozen = false;

    /**
     * The specified message will be reported to the corresponding category of messages.
     * @param message The message that we should report.
     * @throws ArgumentNullException If the provided message was <code>null</code>.
     * @throws FrozenMessageReporterException If this message reporter has been already frozen.
     */
    public void Report(IMessage message) throws ArgumentNullException, FrozenMessageReporterException
    {
        ArgumentNullException.ThrowIfNull(message, "message");
        MessageSeverity sev = message.GetSeverity();
        ByRefParameter<SingleLinkedListBasedRegister<IMessage>> message_list = new ByRefParameter<>();
        // Lookup and insert must happen together, or two callers reporting the same new severity
        // could each create a bucket for it.
        synchronized (messages_by_severity)
        {
            // Checked under the lock that Freeze takes, before any bucket is looked up or created,
            // so a rejected message leaves the map unchanged.
            if (frozen) throw new FrozenMessageReporterException();
            if (!messages_by_severity.TryGetValue(sev, message_list))
            {
                message_list.Value = new SingleLinkedListBasedRegister<>();
                messages_by_severity.Add(sev, message_list.Value);
            }
            message_list.Value.Register(message);
        }
    }

    /**
     * Controls the access to the messages reported by specific severity type.
     * @param severity The severity whose associated reports need to be retrieved.
     * @return An enumeration of all the messages belonging to the specified severity category.
     * @throws ArgumentNullException If the specified {@code severity} value is <code>null</code>.
     */
    @NotNull public IEnumerable<IMessage> GetReportedMessages(MessageSeverity severity) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(severity, "severity");
        ByRefParameter<SingleLinkedListBasedRegister<IMessage>> message_list = new ByRefParameter<>();
        // This read takes no lock, as the class comment states. A missing key means nothing was
        // reported with that severity.
        if (messages_by_severity.TryGetValue(severity, message_list)) { return message_list.Value; }
        // In this case we don't have any messages associated as the key does not exist. Return the empty sequence.
        return new EmptyEnumerable<IMessage>();
    }

    /**
     * "Seals" this instance so that when this method is called no more messages can be processed.
     * This is a state that may never be changed again.
     */
    public void Freeze()
    {
        synchronized (messages_by_severity)
        {
            // Repeated calls return here, so the trim runs only once.
            if (frozen) return;
            frozen = true;
            // No further entries can be added after freezing, so spare capacity is released.
            messages_by_severity.TrimExcess();
        }
    }
}

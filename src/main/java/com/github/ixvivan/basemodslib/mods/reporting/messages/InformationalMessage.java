/*
 * Builds a message that is set to info severity at construction and carries the given text and an
 * optional issue link.
 */
package com.github.ixvivan.basemodslib.mods.reporting.messages;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.StringUtils;
import com.github.ixvivan.basemodslib.mods.reporting.MessageSeverity;

import net.minecraft.network.chat.Component;

public class InformationalMessage extends Message
{
    public InformationalMessage(Component message) throws ArgumentNullException
    {
        // Passes the empty string as the link because SetAssociatedIssueURL throws on null.
        this(message, StringUtils.Empty);
    }

    public InformationalMessage(Component message, String associated_issue_URL) throws ArgumentNullException
    {
        SetMessage(message);
        // This is the same as the base class default.
        SetSeverity(MessageSeverity.INFO);
        SetAssociatedIssueURL(associated_issue_URL);
    }
}

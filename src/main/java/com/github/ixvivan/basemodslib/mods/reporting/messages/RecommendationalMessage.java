/*
 * Builds a message that is set to recommendation severity at construction and carries the given
 * text and an optional issue link; ModRecommendedMessage builds on it.
 */
package com.github.ixvivan.basemodslib.mods.reporting.messages;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.StringUtils;
import com.github.ixvivan.basemodslib.mods.reporting.MessageSeverity;

import net.minecraft.network.chat.Component;

public class RecommendationalMessage extends Message
{
    public RecommendationalMessage(Component message) throws ArgumentNullException
    {
        // Passes the empty string as the link because SetAssociatedIssueURL throws on null.
        this(message, StringUtils.Empty);
    }

    public RecommendationalMessage(Component message, String associated_issue_URL) throws ArgumentNullException
    {
        SetMessage(message);
        SetSeverity(MessageSeverity.RECOMMENDATION);
        SetAssociatedIssueURL(associated_issue_URL);
    }
}

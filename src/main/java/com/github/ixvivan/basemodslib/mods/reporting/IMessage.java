package com.github.ixvivan.basemodslib.mods.reporting;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.github.ixvivan.DotNetLayer.System.StringUtils;

import java.util.Optional;

import net.minecraft.network.chat.Component;

/**
 * This interface provides the essential needs of a message to report with arbitrary data in it.
 */
public interface IMessage
{
    /**
     * Gets the actual message's text.
     */
    @NotNull public Component GetMessage();

    /**
     * Gets the message's severity, according to {@link MessageSeverity}
     */
    @NotNull default MessageSeverity GetSeverity() { return MessageSeverity.INFO; }

    /**
     * Provides a specific hyperlink to a web address that may provide a specific action that may be taken
     * if specified as the return value. The default implementation returns an empty string.
     */
    @NotNull default String GetAssociatedIssueURL() { return StringUtils.Empty; }

    /**
     * Reads the value of the corresponding attribute key, supplied in this message. This method does not
     * always return a value, since the requested attribute key may not exist.
     * @param name The name of the attribute; The value will never be <code>null</code> if present.
     */
    @NotNull public Optional<Object> GetAttribute(String name) throws ArgumentNullException;

    /**
     * Returns the set of the attribute keys implemented by the current instance that can be requested. <br />
     * The returned keys may be passed to the {@link #GetAttribute(String)} method.
     * @return All of the attributes that this message provides.
     */
    @NotNull IEnumerable<String> GetAttributeKeys();
}

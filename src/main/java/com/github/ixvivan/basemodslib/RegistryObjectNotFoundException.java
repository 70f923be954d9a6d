/*
 * The exception a registry lookup throws when no object is registered under an identifier.
 */
package com.github.ixvivan.basemodslib;

import net.minecraft.resources.Identifier;

/**
 * <p>Thrown when a registry holds no object under the requested {@link Identifier}.</p>
 */
public final class RegistryObjectNotFoundException extends BaseModsLibraryException
{
    /**
     * @param id The identifier that was not found. It is only used in the message.
     */
    public RegistryObjectNotFoundException(Identifier id)
    {
        // The identifier is concatenated in by its string form.
        super("No registry object was found under the identifier " + id + ".");
    }
}

/*
 * Wraps identifier construction and registry lookup in explicit null checks. An entry missing from
 * a registry becomes a RegistryObjectNotFoundException instead of a null or a default value.
 */
package com.github.ixvivan.basemodslib.registries;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.github.ixvivan.basemodslib.RegistryObjectNotFoundException;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;

/**
 * <p>Helpers for identifiers and registry lookups.</p>
 */
public final class RegistryUtils
{
    private RegistryUtils() { }

    /**
     * <p>Constructs an {@link Identifier} from its namespace and path.</p>
     * @param namespace The namespace, usually a mod ID.
     * @param path The path inside the namespace.
     * @return The identifier. Cannot be {@code null}.
     * @throws ArgumentNullException At least one parameter is {@code null}.
     */
    public static @NotNull Identifier ConstructResourceLocation(String namespace, String path) throws ArgumentNullException
    {
        // Both checks come first, so a null part is reported by its parameter name before
        // Identifier sees it.
        ArgumentNullException.ThrowIfNull(namespace, "namespace");
        ArgumentNullException.ThrowIfNull(path, "path");
        // For example, ("examplemod", "copper_gear") gives the identifier examplemod:copper_gear.
        return Identifier.fromNamespaceAndPath(namespace, path);
    }

    /**
     * <p>Gets the object registered under an {@link Identifier}, which must exist.</p>
     * @param registry The registry to look in.
     * @param id The identifier of the object.
     * @return The registered object. Cannot be {@code null}.
     * @param <T> The type of the registry's objects.
     * @param <R> The type the caller expects; it is not checked.
     * @throws ArgumentNullException At least one parameter is {@code null}.
     * @throws RegistryObjectNotFoundException The registry holds nothing under {@code id}.
     */
    @NotNull
    @SuppressWarnings("unchecked")
    public static <T, R extends T> R GetRegistryObjectChecked(Registry<T> registry, Identifier id) throws ArgumentNullException, RegistryObjectNotFoundException
    {
        ArgumentNullException.ThrowIfNull(registry, "registry");
        // The null checks run before the lookup, so a null registry or id surfaces as
        // ArgumentNullException rather than from inside the registry.
        ArgumentNullException.ThrowIfNull(id, "id");
        // Checked by key rather than by a null value, since a defaulted registry gives its default entry for an
        // unknown id.
        if (!registry.containsKey(id))
            throw new RegistryObjectNotFoundException(id);
        // The cast to R is unchecked because of erasure, so asking for the wrong subtype fails
        // with ClassCastException only where the caller uses the result.
        return (R) registry.getValue(id);
    }
}

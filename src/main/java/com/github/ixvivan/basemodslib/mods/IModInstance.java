package com.github.ixvivan.basemodslib.mods;

import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;

/**
 * <p>Represents the entry object of a loaded mod, as registered in a {@link ModInstanceCollection}.</p>
 */
public interface IModInstance
{
    /**
     * <p>Gets the mod ID of the mod this instance belongs to.</p>
     * @return The mod ID. Cannot be {@code null}.
     */
    @NotNull String GetModId();
}

package com.github.ixvivan.basemodslib.mods.information;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;

/**
 * <p>Describes a dependency of a mod on another mod.</p>
 * @param ModID The mod ID that is required by the parent mod. Cannot be {@code null}.
 * @param LoadTime The loadtime preference / order.
 * @param Type The mod dependency type.
 * */
public record ModDependency
(           String ModID ,
            DependencyLoadTime LoadTime ,
            DependencyType Type
)
{
    /**
     * All three components are required. A null for any of them throws ArgumentNullException, and
     * Type is checked first.
     */
    public ModDependency
    {
        ArgumentNullException.ThrowIfNull(Type, "Type");
        ArgumentNullException.ThrowIfNull(ModID , "ModID");
        ArgumentNullException.ThrowIfNull(LoadTime , "LoadTime");
    }
}

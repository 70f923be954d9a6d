/*
 * Joins several mod filesystems into one, keeping the order they were given in. A path lookup asks
 * each member in turn and returns the first hit. File listing concatenates the listings of all
 * members.
 */
package com.github.ixvivan.basemodslib.mods.information;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;
import com.github.ixvivan.basemodslib.utils.collections.ArrayView;
import com.github.ixvivan.basemodslib.utils.collections.CollectionManipulations;

public final class CompositeFileSystem implements IModFileSystem {

    private final IEnumerable<IModFileSystem> systems;

    public CompositeFileSystem ( IModFileSystem... systems ) throws ArgumentNullException {
        ArgumentNullException.ThrowIfNull(systems , "systems");
        this.systems = new ArrayView<>(systems);
    }

    public CompositeFileSystem ( IEnumerable<IModFileSystem> systems ) throws ArgumentNullException {
        ArgumentNullException.ThrowIfNull(systems , "systems");
        this.systems = systems;
    }

    @Override
    public DeferredFile TryGetFile(String path) throws ArgumentNullException {
        ArgumentNullException.ThrowIfNull(path , "path");
        // Earlier members shadow later ones: if systems A and B both hold "a.txt", A's file is
        // returned and B is never asked. The enumerator is closed even on the early return.
        try ( var en = this.systems.GetEnumerator() ) {
            DeferredFile file;
            while ( en.MoveNext() ) {
                file = en.getCurrent().TryGetFile(path);
                if ( file != null )
                    return file;
            }
        }
        // Reached when no member has the path, which includes a composite with no members.
        return null;
    }

    @Override
    public IEnumerable<DeferredFile> GetFiles ( )
    {
        // Each member's GetFiles result is mapped out and the results are joined in member order.
        return CollectionManipulations.ConcatEnumerables(
            CollectionManipulations.MapTo(this.systems , IModFileSystem::GetFiles)
        );
    }
}

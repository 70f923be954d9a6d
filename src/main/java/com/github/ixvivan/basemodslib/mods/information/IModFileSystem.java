package com.github.ixvivan.basemodslib.mods.information;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.MaybeNull;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.github.ixvivan.basemodslib.utils.EmptyEnumerable;
import com.github.ixvivan.basemodslib.utils.ISynchronized;

/**
 * <p>Describes a mod file system.</p>
 */
public interface IModFileSystem extends ISynchronized
{
    /**
     * <p>Represents the default, empty filesystem.</p> */
    IModFileSystem EMPTY = new IModFileSystem() {
        // Finds nothing, but still rejects a null path, as the interface contract requires.
        @Override
        public DeferredFile TryGetFile(String path) throws ArgumentNullException {
            ArgumentNullException.ThrowIfNull(path , "path");
            return null;
        }

        @Override
        public IEnumerable<DeferredFile> GetFiles() {
            return new EmptyEnumerable<>();
        }

        @Override
        public DeferredFile TryFileWithAlternatives(String... alternatives) {
            // Unlike the default method, this override does not reject a null array; it returns
            // null for any input.
            return null;
        }

        @Override
        public String toString ( ) { return "EMPTY"; }
    };

    /**
     * <p>Specifies the filesystem path separator.</p> */
    String PATH_SEPARATOR = "/";

    /** <p>Retrieves the corresponding filesystem of the {@link IModInfo} specified.</p> */
    static @NotNull IModFileSystem GetFromInfoOrEmpty ( @AllowNull IModInfo info )
    {
        // A null info yields EMPTY instead of throwing, so callers always get a usable filesystem.
        return info == null ? IModFileSystem.EMPTY : info.GetFileSystem();
    }

    /**
     * <p>Searches for the specified file and return it.</p>
     * @param path The mod-level path of the file to get.
     * @return The {@link DeferredFile} retrieved under the specified {@code path}. If not mapped to an existent file ,
     *         this is {@code null}.
     * @throws ArgumentNullException {@code path} is {@code null}.
     * */
    default @MaybeNull DeferredFile TryGetFile ( String path ) throws ArgumentNullException {
        ArgumentNullException.ThrowIfNull(path , "path");
        // This default is a linear scan over GetFiles, and try-with-resources closes the
        // enumerator on an early return. Implementations with a direct lookup override it.
        try ( var en = this.GetFiles().GetEnumerator() )
        {
            DeferredFile current;
            while (en.MoveNext())
            {
                current = en.getCurrent();
                // The match is exact: no case folding or normalisation is done, so paths must use
                // PATH_SEPARATOR exactly as GetPath reports them.
                if (path.equals(current.GetPath()))
                    return current;
            }
        }
        return null;
    }

    /**
     * <p>Returns the first file found among the specified paths.</p>
     * @return The file requested, or {@code null} if none of the paths exists.
     * */
    default @MaybeNull DeferredFile TryFileWithAlternatives ( String... alternatives ) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(alternatives , "alternatives");
        // The first existing path wins, so the order of alternatives matters. A null element
        // reaches TryGetFile, which throws ArgumentNullException.
        for ( String path_item : alternatives )
        {
            var f = this.TryGetFile( path_item );
            if ( f != null )
                return f;
        }
        return null;
    }

    /**
     * <p>Retrieves all files of this filesystem.</p>
     * <p>This method does not read actual contents of the file.</p>
     * @return A non-{@code null} {@link IEnumerable} which holds the files.
     * */
    @NotNull IEnumerable<DeferredFile> GetFiles ();
}

/*
 * Exposes a directory tree under a java.nio root path as a mod filesystem. Files report paths
 * relative to the root with "/" as the separator, whatever the native separator is. Lookups
 * convert a path back to native form and resolve it against the root. Listing walks the tree and
 * yields readable regular files. Each file opens a new stream through Files.newInputStream on
 * every Open call.
 */
package com.github.ixvivan.basemodslib.mods.information;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;
import com.github.ixvivan.basemodslib.utils.collections.YieldingEnumerable;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

public final class NIOPathBasedFileSystem implements IModFileSystem {

    private final Path root_path;
    /**
     * Caps the tree walk at 128 directory levels below the root, so deeper files are never listed.
     * TryGetFile can still reach them, because it resolves the path directly.
     */
    private static final int MAX_SEARCH_DEPTH = 128;

    public NIOPathBasedFileSystem ( Path root_path ) throws ArgumentNullException {
        ArgumentNullException.ThrowIfNull(root_path , "root_path");
        this.root_path = root_path;
    }

    private static final class FileImpl extends DeferredFile
    {
        private final Path path;

        public FileImpl ( NIOPathBasedFileSystem fs , Path path ) throws ArgumentNullException {
            ArgumentNullException.ThrowIfNull(path , "path");
            // The stored path is relative to the root: with root /mods/x and file
            // /mods/x/assets/a.png it becomes "assets/a.png". On a filesystem whose separator is
            // "\" the backslashes are replaced by "/".
            super(fs , fs.root_path.relativize(path).toString().replace( path.getFileSystem().getSeparator() , IModFileSystem.PATH_SEPARATOR ));
            this.path = path;
        }

        @Override
        public InputStream Open() throws IOException {
            return Files.newInputStream( this.path );
        }
    }

    private static void EnumerateFiles ( YieldingEnumerable.IYieldActionData<DeferredFile, NIOPathBasedFileSystem> action )
    {
        NIOPathBasedFileSystem fs = action.GetState();
        // Only readable files are yielded; directories, the root among them, are skipped.
        try ( var s = Files.walk( fs.root_path , MAX_SEARCH_DEPTH ) ) {
            var en = s.iterator();
            Path p;
            while ( en.hasNext() )
            {
                p = en.next();
                if ( Files.isRegularFile( p ) && Files.isReadable( p ) )
                    action.Yield( new FileImpl( fs , p ) );
            }
        } catch (IOException ioException) {
        }
    }

    /**
     * Turns a "/"-separated mod path into native form; for example, "assets/a.png" becomes
     * "assets\a.png" where the native separator is "\".
     */
    private String ConvertToNativeFsPath ( String path ) {
        return path.replace( IModFileSystem.PATH_SEPARATOR , this.root_path.getFileSystem().getSeparator() );
    }
    
    @Override
    public DeferredFile TryGetFile(String path) throws ArgumentNullException {
        ArgumentNullException.ThrowIfNull(path , "path");
        Path path_constructed = this.root_path.resolve( this.ConvertToNativeFsPath( path ) );
        // Unlike EnumerateFiles, this lookup checks neither readability nor depth; it only
        // requires a regular file.
        return Files.isRegularFile( path_constructed ) ? new FileImpl( this , path_constructed ) : null;
    }

    @Override
    public IEnumerable<DeferredFile> GetFiles() {
        // The filesystem itself is passed as the state, so the static EnumerateFiles can reach
        // root_path.
        return new YieldingEnumerable<>( this , NIOPathBasedFileSystem::EnumerateFiles );
    }
}

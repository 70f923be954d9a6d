package com.github.ixvivan.basemodslib.mods.information;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.github.ixvivan.DotNetLayer.System.Runtime.CompilerServices.MethodImpl;
import com.github.ixvivan.DotNetLayer.System.Runtime.CompilerServices.MethodImplOptions;
import com.github.ixvivan.DotNetLayer.System.StringUtils;
import com.github.ixvivan.basemodslib.utils.annotations.Pure;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

/**
 * <p>Represents a file supplied by an {@link IModFileSystem}, whose contents are opened on demand.</p>
 * <p>This class should be used instead of directly using {@link InputStream}.
 * This ensures that {@link #Open()} will be declared for each mod container implementation to make things work.</p>
 */
public abstract class DeferredFile
{
    private final IModFileSystem fs;
    private final String path;

    public DeferredFile ( IModFileSystem fs , String path ) throws ArgumentNullException {
        ArgumentNullException.ThrowIfNull(fs, "fs");
        ArgumentNullException.ThrowIfNull(path , "path");
        this.fs = fs;
        this.path = path;
    }

    @MethodImpl(GetValue = MethodImplOptions.AggressiveInlining)
    private static boolean EqualsCore ( DeferredFile source , DeferredFile other )
    {
        // The filesystem is compared by identity, so the same path from two distinct filesystem
        // instances is unequal, even when both are built over the same root.
        return (source.fs == other.fs) && source.path.equals(other.path);
    }

    /**
     * <p>Retrieves the path of this file.</p>
     * @return The path. Cannot be {@code null}.
     * */
    @Pure
    public final @NotNull String GetPath () { return this.path; }

    /**
     * <p>Specifies the parent filesystem of this file.</p>
     * @return The {@link IModFileSystem} implementation. Cannot be {@code null}.
     * */
    @Pure
    public final @NotNull IModFileSystem GetFileSystem () { return this.fs; }

    /**
     * <p>Opens and returns a new stream to the file.</p>
     * <p>It is required to close the stream after usage.</p>
     * @return A stream from which the contents can be read. Cannot be {@code null}.
     * @throws IOException An I/O error prevented the generation of a new stream.
     * */
    public abstract @NotNull InputStream Open () throws IOException;

    /**
     * <p>Opens and returns a new reader to the file.</p>
     * <p>It is required to close the reader after usage.</p>
     * <p>This method uses {@link #Open()} as the general-use method
     * and should only be overriden if special tasks are needed for the reader to work properly.</p>
     * @param charset The {@link Charset} to use when constructing the reader.
     * @return A resource from which the contents can be read. Cannot be {@code null}.
     * @throws IOException An I/O error prevented the generation of a new stream.
     * @throws ArgumentNullException {@code charset} is {@code null}.
     * */
    public @NotNull Reader OpenReader ( Charset charset ) throws IOException, ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(charset , "charset");
        // The returned reader owns the stream from Open, so closing the reader also closes that
        // stream.
        return new InputStreamReader( this.Open() , charset );
    }

    /**
     * <p>Opens and returns a new reader to the file.</p>
     * <p>It is required to close the reader after usage.</p>
     * <p>This method is the equivalent of <code>OpenReader(Charset.defaultCharset())</code></p>
     * @return A resource from which the contents can be read. Cannot be {@code null}.
     * @throws IOException An I/O error prevented the generation of a new stream.
     * @see #OpenReader(Charset)
     * */
    public @NotNull Reader OpenReader () throws IOException
    {
        // Uses the JVM's default charset, so the decoded text can differ between machines unless
        // the caller passes an explicit charset.
        return this.OpenReader( Charset.defaultCharset() );
    }

    /** <p>Determines whether two deferred files are equal.</p> */
    public final boolean Equals ( @AllowNull DeferredFile other )
    {
        // Returns false for null instead of throwing. Because this method and equals are final,
        // subclasses cannot add fields to equality.
        return other != null && EqualsCore( this , other );
    }

    @Override
    public final boolean equals(@AllowNull Object obj) {
        // The instanceof pattern also rejects null, so this never throws.
        return obj instanceof DeferredFile df && EqualsCore(this, df);
    }

    // Consistent with equals: the filesystem is compared by identity, the path by value.
    @Override
    public int hashCode ( )
    {
        // Example: an identity hash of 7 and a path hash of 100 give 31 * 7 + 100 = 317.
        return 31 * System.identityHashCode( this.fs ) + this.path.hashCode();
    }

    @Override
    public @NotNull String toString ( )
    {
        // Only the path is shown, so two files with the same text here may still be unequal when
        // they come from different filesystems.
        return StringUtils.Concat( "Deferred file: " , this.path );
    }
}

/*
 * Reads a single NBT tag of any type from a stream, GZIP-decompressing it first when configured,
 * and hands the Tag to Decoders through NbtOps. Reads are bounded by an NbtAccounter fixed at
 * construction. Minecraft's classes must be present at runtime.
 */
package com.github.ixvivan.basemodslib.codecs.pipelines;

import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;
import com.github.ixvivan.basemodslib.utils.annotations.MinecraftDependentFeature;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;

/**
 * A preset implementation of an NBT decoding pipeline. This class requires Minecraft to be running.
 */
@MinecraftDependentFeature
public final class NBTDecoderPipeline extends DecoderPipeline<Tag>
{

    private final boolean saved_as_gzip;
    private final NbtAccounter accounter;
    
    /** Defaults to assuming that the NBT stream has been saved as GZIP data. */
    public NBTDecoderPipeline() {
        // Null selects NbtAccounter.defaultQuota() in the main constructor.
        this(null,true);
    }

    /**
     * Instantiates a new instance of the {@link NBTDecoderPipeline} class.
     * @param accounter The {@link NbtAccounter} to use while reading; specify <code>null</code> to use the default quota.
     * @param are_saved_as_gzip Specifies if the NBT stream contains data saved as GZIP or not.
     */
    public NBTDecoderPipeline(@AllowNull NbtAccounter accounter,boolean are_saved_as_gzip)
    {
        super(NbtOps.INSTANCE);
        this.saved_as_gzip = are_saved_as_gzip;
        // Null falls back to the default quota, so the field is never null.
        this.accounter = accounter == null ? NbtAccounter.defaultQuota() : accounter;
    }

    @Override
    protected Tag DecodeFromStream(InputStream stream)
            throws IOException, SerializationException
    {
        // GZIPInputStream reads the GZIP header while it is being constructed, so input that is
        // not GZIP fails here with an IOException.
        InputStream decompressed_stream = saved_as_gzip ? new GZIPInputStream(stream) : stream;
        DataInputStream data_input = new DataInputStream(decompressed_stream);
        // Neither wrapper is closed, so the caller's stream stays open.
        return NbtIo.readAnyTag(data_input,accounter);
    }
}

/*
 * Writes a single NBT tag of any type, produced by Encoders through NbtOps, to a stream,
 * GZIP-compressed by default. Minecraft's classes must be present at runtime.
 */
package com.github.ixvivan.basemodslib.codecs.pipelines;

import com.github.ixvivan.basemodslib.utils.annotations.MinecraftDependentFeature;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;

/**
 * A preset implementation of the NBT {@link EncoderPipeline}.<br/>
 * Do not extend from this class.
 */
@MinecraftDependentFeature
public final class NBTEncoderPipeline extends EncoderPipeline<Tag>
{

    private final boolean save_as_gzip;

    public NBTEncoderPipeline() {
        // Compresses by default, which matches the no-argument form of NBTDecoderPipeline.
        this(true);
    }

    /**
     * Instantiates a new instance of the {@link NBTEncoderPipeline} class.
     * @param save_as_gzip Specifies if the supplied NBT data will be
     *                     saved as compressed GZIP data or not.
     */
    public NBTEncoderPipeline(boolean save_as_gzip)
    {
        super(NbtOps.INSTANCE);
        this.save_as_gzip = save_as_gzip;
    }

    @Override
    protected void EncodeToStream(Tag value, OutputStream stream)
            throws IOException, SerializationException
    {
        OutputStream new_out = save_as_gzip ? new GZIPOutputStream(stream) : stream;
        DataOutputStream dos = new DataOutputStream(new_out);
        NbtIo.writeAnyTag(value,dos);
        // finish() writes the remaining compressed data and the GZIP trailer without closing
        // stream. Skipping it would leave truncated GZIP data, and close() would close the
        // caller's stream.
        if (new_out instanceof GZIPOutputStream gzip) gzip.finish();
        // Flushes the wrappers, so everything written reaches the caller's stream before the
        // method returns.
        dos.flush();
    }
}

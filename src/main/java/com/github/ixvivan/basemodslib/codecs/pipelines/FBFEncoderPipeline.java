/*
 * Writes BinaryFormatEntry trees, produced by Encoders through FastBinaryFormatOps, to streams in
 * the fast binary format, GZIP-compressed by default.
 */
package com.github.ixvivan.basemodslib.codecs.pipelines;

import com.github.ixvivan.basemodslib.fastbinaryformat.BinaryFormatEntry;
import com.github.ixvivan.basemodslib.fastbinaryformat.FastBinaryFormatIO;
import com.github.ixvivan.basemodslib.fastbinaryformat.FastBinaryFormatOps;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A preset implementation of an {@link EncoderPipeline} for serializing an instance of {@link BinaryFormatEntry} to raw data.
 */
public final class FBFEncoderPipeline extends EncoderPipeline<BinaryFormatEntry>
{

    /**
     * Fixed at construction; data written with it must be read by an FBFDecoderPipeline that uses
     * the same setting.
     */
    private final boolean save_as_gzip;

    /**
     * Defaults to instantiating a new instance of the {@link FBFEncoderPipeline} class that will serialize the data in GZIP form.
     */
    public FBFEncoderPipeline()
    {
        // The no-argument form compresses, which matches the no-argument default of
        // FBFDecoderPipeline.
        this(true);
    }

    /**
     * Instantiates a new instance of the {@link FBFEncoderPipeline} class.
     * @param save_as_gzip Specified if the provided entry is saved in the GZIP format or not.
     */
    public FBFEncoderPipeline(boolean save_as_gzip)
    {
        super(FastBinaryFormatOps.INSTANCE);
        this.save_as_gzip = save_as_gzip;
    }

    @Override
    protected void EncodeToStream(BinaryFormatEntry value, OutputStream stream) throws IOException, SerializationException
    {
        // The value reaching here comes from Encode after a successful encodeStart; the branch is
        // chosen on each call from the fixed flag.
        if (save_as_gzip) FastBinaryFormatIO.SaveGZIPCompressed(stream,value);
        else FastBinaryFormatIO.Save(stream,value);
    }
}

/*
 * Decodes BinaryFormatEntry trees from streams in the fast binary format, optionally
 * GZIP-compressed, and feeds them to Decoders through FastBinaryFormatOps.
 */
package com.github.ixvivan.basemodslib.codecs.pipelines;

import com.github.ixvivan.basemodslib.fastbinaryformat.BinaryFormatEntry;
import com.github.ixvivan.basemodslib.fastbinaryformat.FastBinaryFormatIO;
import com.github.ixvivan.basemodslib.fastbinaryformat.FastBinaryFormatOps;

import java.io.IOException;
import java.io.InputStream;

/**
 * A preset implementation for decoding and loading the {@link BinaryFormatEntry} class from raw data.
 */
public final class FBFDecoderPipeline extends DecoderPipeline<BinaryFormatEntry>
{

    /**
     * Must match how the data was written: a pipeline set for GZIP needs data from an
     * FBFEncoderPipeline set for GZIP, and likewise for uncompressed data.
     */
    private final boolean saved_as_gzip;

    /** Defaults to assuming the specified entry in the stream is saved as GZIP data. */
    public FBFDecoderPipeline()
    {
        this(true);
    }

    /**
     * Instantiates a new instance of the {@link FBFDecoderPipeline} class.
     * @param are_saved_as_gzip Specifies if the BinaryFormatEntry is saved as GZIP data or not.
     */
    public FBFDecoderPipeline(boolean are_saved_as_gzip)
    {
        super(FastBinaryFormatOps.INSTANCE);
        this.saved_as_gzip = are_saved_as_gzip;
    }

    @Override
    protected BinaryFormatEntry DecodeFromStream(InputStream stream) throws IOException, SerializationException
    {
        // The loader is picked on each call from the flag fixed at construction; the stream is
        // passed straight through with no extra wrapping.
        return saved_as_gzip ? FastBinaryFormatIO.LoadGZIPCompressed(stream) : FastBinaryFormatIO.Load(stream);
    }
}

/*
 * Writes a JsonElement tree, produced by Encoders through JsonOps, to a stream as JSON text using
 * Gson. The Gson instance, the charset and the JsonOps variant are fixed at construction, and
 * nulls select a strict, pretty-printing Gson and UTF-8. The writer is flushed but never closed,
 * so the caller keeps ownership of the stream.
 */
package com.github.ixvivan.basemodslib.codecs.pipelines;

import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.google.gson.FormattingStyle;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.Strictness;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * A preset implementation of the Json {@link EncoderPipeline}.<br/>
 * Do not extend from this class.
 */
public final class JsonEncoderPipeline extends EncoderPipeline<JsonElement>
{

    private final Gson gson;
    private final Charset charset;

    /** Constructs a new instance of the {@link JsonEncoderPipeline} with default parameter values. */
    public JsonEncoderPipeline()
    {
        // Both nulls select the defaults, and false selects JsonOps.INSTANCE.
        this(null,null,false);
    }

    /**
     * Creates a new instance of the {@link JsonEncoderPipeline} class.
     * @param gson The Gson instance to use during JSON serialization; specify a <code>null</code> value to use the default Gson configuration.
     * @param charset The Charset to use to encode between raw bytes and JSON text. Specify <code>null</code> to use {@link StandardCharsets#UTF_8} which is the default setting.
     * @param use_compressed_data_converter A boolean to use the Compressed Json data converter instead of the one designed for standard use.
     */
    public JsonEncoderPipeline(@AllowNull Gson gson,@AllowNull Charset charset,boolean use_compressed_data_converter)
    {
        // Should match the setting of the JsonDecoderPipeline that will read the output.
        super(use_compressed_data_converter ? JsonOps.COMPRESSED : JsonOps.INSTANCE);
        this.gson = gson == null ? ConfigureDefault() : gson;
        this.charset = charset == null ? StandardCharsets.UTF_8 : charset;
    }

    @NotNull
    private static Gson ConfigureDefault()
    {
        // Pretty formatting writes indented, multi-line output; a new default is built for each
        // pipeline constructed with a null Gson.
        return new GsonBuilder()
                .setStrictness(Strictness.STRICT)
                .setFormattingStyle(FormattingStyle.PRETTY).create();
    }

    @Override
    protected void EncodeToStream(JsonElement value, OutputStream stream) throws IOException, SerializationException
    {
        try
        {
            // The writer is not closed, because closing it would also close stream, which
            // EncodeToStream must leave open.
            OutputStreamWriter streamWriter = new OutputStreamWriter(stream,charset);
            gson.toJson(value,streamWriter);
            // OutputStreamWriter buffers encoded bytes, so without this flush the tail of the JSON
            // might never reach stream.
            streamWriter.flush();
        }
        catch (JsonIOException jio)
        {
            // Only JsonIOException, a failure of the underlying writer, is converted here.
            throw new JsonException(jio);
        }
    }
}

/*
 * Turns typed values into raw bytes in the reverse order of DecoderPipeline: an Encoder first
 * converts the value through data_converter into a TOps tree, then a subclass's EncodeToStream
 * writes that tree as bytes. Encode writes into a stream the caller owns and leaves it open.
 * EncodeToFile and the async EncodeData task first encode into an in-memory buffer and only then
 * open, write and close the destination. The async methods check their arguments on the calling
 * thread and run EncodeData on an executor, where I/O failures become AsyncIOErrorException.
 */
package com.github.ixvivan.basemodslib.codecs.pipelines;

import com.github.ixvivan.DotNetLayer.System.Action0;
import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.DisallowNull;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.Encoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

/**
 * The base serialization pipeline interface.<br/>
 * The pipeline serializes <b>java structures</b> and <u>not files/data!</u><br/>
 * You shall not try to directly save values through this pipeline.
 */
public abstract class EncoderPipeline<TOps> {

    /**
     * Passed to every encodeStart call; never null once constructed, because the constructor
     * rejects null.
     */
    @NotNull
    protected final DynamicOps<TOps> data_converter;

    public EncoderPipeline(DynamicOps<TOps> data_converter) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(data_converter,"data_converter");
        this.data_converter = data_converter;
    }

    /**
     * Adapts one encode request to Action0 so CompletableFuture.runAsync can run it; value may be
     * null and is passed to the encoder unchanged.
     */
    private record EncodeData<T, D>(EncoderPipeline<T> pipeline, @AllowNull D value, Encoder<D> encoder, OpenFileForWriteFunction stream_out)
            implements Action0
    {
        @Override
        public void action() {
            // Encoded before the stream is opened, so a refused value leaves an existing file as it was.
            ByteArrayOutputStream encoded = new ByteArrayOutputStream();
            try {
                // An ErrorDataResultException thrown here leaves the task before the destination
                // is opened.
                pipeline.Encode(value,encoder,encoded);
                // The destination is opened only after encoding has succeeded, and
                // try-with-resources closes it even if the copy fails.
                try(OutputStream stream_instance = this.stream_out.Open()) {
                    if (stream_instance == null) throw new SerializationException("The stream instance returned by the provided function is null!!");
                    // Copies the whole buffer in one call; the entire encoded value stays in
                    // memory until this point, so memory use grows with the size of the output.
                    encoded.writeTo(stream_instance);
                }
            }
            catch (IOException e) {
                // action() declares no checked exceptions, so failures from encoding, opening,
                // writing or closing are rewrapped here; SerializationException subclasses are not
                // caught and pass through unchanged.
                throw new AsyncIOErrorException(e);
            }
        }
    }

    /**
     * Reopens the path on each Open call; with the options below, every open empties an existing
     * file.
     */
    private record FileWriteFunction(Path path) implements OpenFileForWriteFunction
    {
        @Override
        public OutputStream Open() throws IOException {
            return PathDefaultOpenFunction(path);
        }
    }

    private static OutputStream PathDefaultOpenFunction(Path path) throws IOException
    {
        // CREATE makes the file if it is missing, and TRUNCATE_EXISTING cuts an existing one to
        // zero length. A 10-byte result written over a 100-byte file therefore leaves exactly 10
        // bytes, with no tail of old data.
        return Files.newOutputStream(path, StandardOpenOption.CREATE,StandardOpenOption.WRITE,StandardOpenOption.TRUNCATE_EXISTING);
    }

    /**
     * Serializes the data value into the specified output stream.<br/>
     * This method shall NOT close the supplied output stream.
     * @param value The data produced by the encoder; the represented data should be written into one (or more) instance(s) of {@link OutputStream}.<br/>
     *            Do not leave this method until the provided value is properly serialized into an arbitrary long data sequence.
     * @param stream_out The stream to serialize the provided data value into. This method shall internally NOT close this stream.
     * @throws IOException When an I/O error happens.
     * @throws SerializationException When another type of error happens.
     */
    protected abstract void EncodeToStream(@AllowNull TOps value,@DisallowNull OutputStream stream_out)
            throws IOException, SerializationException;

    /**
     * Serializes the provided value to the specified output stream.
     * @param value The data value to serialize.
     * @param encoder The serializer to use.
     * @param stream_out The stream to serialize the value into. This method shall internally NOT close this stream.
     * @param <T> The type of the data value.
     * @throws IOException When an I/O error happens.
     * @throws ArgumentNullException When one (or more) of the arguments provided was null.
     * @throws ErrorDataResultException When a de/serialization error happened.
     */
    public final <T> void Encode(@AllowNull T value,Encoder<T> encoder,OutputStream stream_out)
            throws IOException, ArgumentNullException, SerializationException
    {
        // Both checks run before encoding, so a rejected call writes nothing to stream_out.
        ArgumentNullException.ThrowIfNull(encoder,"encoder");
        ArgumentNullException.ThrowIfNull(stream_out,"stream_out");
        // value is not checked: a null is handed to the encoder, which decides whether it can
        // encode it.
        DataResult<TOps> data_result = encoder.encodeStart(data_converter,value);
        // On an error, EncodeToStream is never reached, so nothing is written to stream_out.
        if (data_result.isError()) throw new ErrorDataResultException(data_result.error().get());
        // The Optional is present whenever the result is not an error, so get() does not throw
        // here.
        EncodeToStream(data_result.result().get(),stream_out);
    }

    /**
     * Asynchronously serializes the provided data value into the specified output stream.
     * This method provides an additional Executor argument to be used during the creation of the worker thread.
     * @param value The value to serialize.
     * @param encoder The serializer to use to serialize the value.
     * @param stream_out The stream to serialize the value into.
     * @param executor The Executor instance to use during the creation of the thread.
     * @param <T> The type of the data value.
     * @return A CompletableFuture instance that holds the task that represents the worker task.<br/>
     * The CompletableFuture instance shall return before the thread finishes but after the thread has started.
     * @throws ArgumentNullException When an argument is null.
     */
    @NotNull
    public final <T> CompletableFuture<Void> EncodeAsync(@AllowNull T value,Encoder<T> encoder,OpenFileForWriteFunction stream_out,Executor executor)
            throws ArgumentNullException
    {
        // Checked on the calling thread, so a null argument throws at once instead of failing the
        // future; value is not checked.
        ArgumentNullException.ThrowIfNull(encoder,"encoder");
        ArgumentNullException.ThrowIfNull(executor,"executor");
        ArgumentNullException.ThrowIfNull(stream_out,"stream_out");
        // The future completes with null once the bytes are written, or exceptionally with what
        // EncodeData threw; stream_out is not opened until the executor runs the task.
        return CompletableFuture.runAsync(new EncodeData<>(this,value,encoder,stream_out),executor);
    }

    /** Same as {@link #EncodeAsync} but the ForkJoinPool.commonPool() thread pool instance is used for creating the worker thread. */
    @NotNull
    public final <T> CompletableFuture<Void> EncodeAsync(@AllowNull T value,Encoder<T> encoder,OpenFileForWriteFunction stream_out)
            throws ArgumentNullException
    {
        return EncodeAsync(value, encoder, stream_out, ForkJoinPool.commonPool());
    }

    /**
     * Serializes the provided data value into a file.
     * @param value The value to serialize.
     * @param encoder The serializer to use.
     * @param file The path to the file to serialize.
     * @param <T> The type of the data value.
     * @throws IOException When an IO error occurs during file open or write process.
     * @throws ArgumentNullException When an argument is null.
     */
    public final <T> void EncodeToFile(@AllowNull T value,Encoder<T> encoder, Path file)
            throws IOException,ArgumentNullException, SerializationException {
        // Both checks come before encoding and opening, so an invalid call neither encodes
        // anything nor touches the file.
        ArgumentNullException.ThrowIfNull(file,"file");
        ArgumentNullException.ThrowIfNull(encoder,"encoder");
        // Encoded before the file is opened, so a refused value leaves an existing file as it was.
        ByteArrayOutputStream encoded = new ByteArrayOutputStream();
        // Errors thrown here leave the method before the file is opened.
        Encode(value,encoder,encoded);
        // Opening truncates the file, so from here on a write failure can leave it only partly
        // written.
        try (OutputStream os = PathDefaultOpenFunction(file))
        {
            encoded.writeTo(os);
        }
    }

    /**
     * Asynchronously serializes the provided data value into the specified file.<br/>
     * This method accepts an additional Executor argument to be used during the creation of the worker thread.
     * @param value The value to serialize.
     * @param encoder The serializer to use.
     * @param file The path to the file to serialize.
     * @param executor The Executor instance to use during the creation of the worker thread.
     * @param <T> The type of the data value.
     * @return A CompletableFuture instance that holds the task that represents the worker task.<br/>
     * The CompletableFuture instance shall return before the thread finishes but after the thread has started.
     * @throws ArgumentNullException When an argument is null.
     */
    @NotNull
    public final <T> CompletableFuture<Void> EncodeToFileAsync(@AllowNull T value,Encoder<T> encoder,Path file,Executor executor)
            throws ArgumentNullException
    {
        // Only the path is checked here; the encoder and executor are checked by EncodeAsync on
        // the calling thread.
        ArgumentNullException.ThrowIfNull(file,"file");
        return EncodeAsync(value, encoder, new FileWriteFunction(file),executor);
    }

    /** Same as {@link #EncodeToFileAsync} while the ForkJoinPool.commonPool() thread pool instance is used for creating the worker thread. */
    @NotNull
    public final <T> CompletableFuture<Void> EncodeToFileAsync(@AllowNull T value,Encoder<T> encoder, Path file)
    {
        // Delegates to the four-argument overload, so the same caller-thread argument checks
        // apply.
        return EncodeToFileAsync(value,encoder,file,ForkJoinPool.commonPool());
    }
}

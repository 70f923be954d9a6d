/*
 * Turns raw bytes into typed values in two stages: a subclass's DecodeFromStream parses the stream
 * into an intermediate TOps tree, and a Decoder then converts that tree through data_converter
 * into the requested type. Decode is the core, and DecodeFromFile wraps it with opening and
 * closing a file. DecodeAsync and DecodeFromFileAsync hand the same work to an executor through
 * DecodeData, which opens its stream on the worker thread through an OpenFileForReadFunction.
 * Argument checks run on the calling thread before any task is scheduled. Failed decodes throw
 * ErrorDataResultException, and I/O failures inside tasks become AsyncIOErrorException.
 */
package com.github.ixvivan.basemodslib.codecs.pipelines;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.DisallowNull;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.MaybeNull;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.github.ixvivan.DotNetLayer.System.Func1;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Decoder;
import com.mojang.serialization.DynamicOps;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

/**
 * The base decoder pipeline. This class deserializes data structures.
 */
public abstract class DecoderPipeline<TOps>
{

    /**
     * Shared by every Decode call; it is fixed at construction and never null afterwards, because
     * the constructor rejects null.
     */
    @NotNull
    protected final DynamicOps<TOps> data_converter;

    public DecoderPipeline(DynamicOps<TOps> data_converter) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(data_converter,"data_converter");
        this.data_converter = data_converter;
    }

    /**
     * Adapts one decode request to Func1 so CompletableFuture.supplyAsync can run it; the stream
     * function is called once per run, on the worker thread.
     */
    private record DecodeData<T,D> (DecoderPipeline<T> pipeline,Decoder<D> decoder,OpenFileForReadFunction stream)
            implements Func1<D>
    {
        @Override
        public D function() {
            D result;
            // The stream is opened here and closed by try-with-resources once Decode returns or
            // throws, since Decode itself leaves streams open. try-with-resources accepts a null
            // resource, so a null from Open reaches the check on the next line.
            try(InputStream stream_instance = this.stream.Open())
            {
                if (stream_instance == null) throw new SerializationException("The stream instance returned by the provided function is null!!");
                result = pipeline.Decode(decoder,stream_instance);
            }
            catch (IOException e) {
                // function() declares no checked exceptions, so I/O failures from opening, reading
                // or closing are rewrapped here; a caller joining the future sees this wrapped
                // again in a CompletionException.
                throw new AsyncIOErrorException(e);
            }
            return result;
        }
    }

    /**
     * Opens the same path afresh on each Open call, so an async file decode reads the file as it
     * is when the task runs, not as it was when the task was scheduled.
     */
    private record FileReadFunction (Path path) implements OpenFileForReadFunction
    {
        @Override
        public InputStream Open() throws IOException {
            return PathDefaultOpenFunction(path);
        }
    }

    private static InputStream PathDefaultOpenFunction(Path path) throws IOException
    {
        // Opens read-only; a missing file or lacking permission surfaces as an IOException.
        return Files.newInputStream(path, StandardOpenOption.READ);
    }

    /**
     * Deserializes the specified input stream into a <code>TOps</code> value.<br />
     * This method internally shall NOT close the provided input stream.
     * @param stream The raw data stream, from which the data will be read.
     * @return The deserialized data; may either produce a {@code null} value, or a valid value of type <code>TOps</code>
     * @throws IOException if an IO error prevented the successful completion of the operation.
     * @throws SerializationException if deserialization failed.
     */
    @MaybeNull
    protected abstract TOps DecodeFromStream(@DisallowNull InputStream stream)
            throws IOException, SerializationException;

    /**
     * Runs the decoding sequence of commands using the specified paramaeters.
     * @param decoder The deserializer to use to deserialize the raw data to a value of type <code>T</code>
     * @param stream The input stream containing the raw data. This method internally shall NOT close this stream.
     * @return A value of type <code>T</code> that may produce a null result, or contain a valid value.
     * @param <T> The type of value to create; specified dynamically.
     * @throws IOException In case the input stream reading operation failed.
     * @throws ArgumentNullException if one (or more) of the arguments specified was null.
     * @throws ErrorDataResultException in case a de/serialization error occurred after running the process.
     */
    @MaybeNull
    public final <T> T Decode(Decoder<T> decoder,InputStream stream)
            throws IOException, ArgumentNullException, SerializationException
    {
        // Both arguments are checked before DecodeFromStream runs, so a rejected call consumes no
        // bytes from the stream.
        ArgumentNullException.ThrowIfNull(stream,"stream");
        ArgumentNullException.ThrowIfNull(decoder,"decoder");
        T result;
        // DecodeFromStream parses the whole payload first. Its TOps result is then handed to the
        // decoder, which returns the decoded value paired with any input it did not consume.
        DataResult<Pair<T, TOps>> data_result = decoder.decode(data_converter,DecodeFromStream(stream));
        if (data_result.isSuccess()) {
            // Only the first element of the pair is kept and the leftover input is discarded; on
            // success the result Optional is present, so get() does not throw.
            result = data_result.result().map(Pair::getFirst).get();
        }
        else {
            // An error result always throws, so no partially decoded value ever reaches the
            // caller, even when the DataResult carries one.
            throw new ErrorDataResultException(data_result.error().get());
        }
        return result;
    }

    /**
     * Asynchronously runs the decoding sequence of commands using the specified paramaeters, by utilizing the provided thread pool
     * for creating the worker thread.
     * @param decoder The deserializer to use to deserialize the raw data to a value of type <code>T</code>
     * @param stream The input stream containing the raw data. This method internally shall close this stream.
     * @param executor the Executor to use for completing the represented asynchronous operation.
     * @return A {@link CompletableFuture} instance that represents the task that performs the reconstruction of the data.
     * The {@link CompletableFuture} instance shall return before the execution of the task is complete.
     * @param <T> The type of value to create; specified dynamically.
     * @throws ArgumentNullException if one (or more) of the arguments specified was null.
     */
    @NotNull
    public final <T> CompletableFuture<T> DecodeAsync(Decoder<T> decoder, OpenFileForReadFunction stream,Executor executor)
            throws ArgumentNullException
    {
        // Checked on the calling thread, so a null argument throws at once instead of failing the
        // returned future.
        ArgumentNullException.ThrowIfNull(stream,"stream");
        ArgumentNullException.ThrowIfNull(decoder,"decoder");
        ArgumentNullException.ThrowIfNull(executor,"executor");
        // The future completes with the decoded value, or exceptionally with whatever DecodeData
        // threw; the stream function is not called until the executor runs the task.
        return CompletableFuture.supplyAsync(new DecodeData<>(this,decoder,stream),executor);
    }

    /** Same as {@link #DecodeAsync} but the ForkJoinPool.commonPool() thread pool instance is used for creating the worker thread. */
    @NotNull
    public final <T> CompletableFuture<T> DecodeAsync(Decoder<T> decoder,OpenFileForReadFunction stream)
            throws ArgumentNullException
    {
        return DecodeAsync(decoder, stream, ForkJoinPool.commonPool());
    }

    /**
     * Reconstructs the data from the specified file path.
     * @param decoder The deserializer to use to deserialize the raw data to a value of type <code>T</code>
     * @param file The path to the file containing the data.
     * @return A value of type <code>T</code> that may produce a null result, or contain a valid value.
     * @param <T> The type of value to create; specified dynamically.
     * @throws IOException In case the input file reading / open operation failed.
     * @throws ArgumentNullException if one (or more) of the arguments specified was null.
     * @throws ErrorDataResultException in case a de/serialization error occurred after running the process.
     */
    @MaybeNull
    public final <T> T DecodeFromFile(Decoder<T> decoder,Path file)
            throws IOException,ArgumentNullException, SerializationException
    {
        // Both checks run before the file is opened, so a null decoder never leaves a file handle
        // open.
        ArgumentNullException.ThrowIfNull(file,"file");
        ArgumentNullException.ThrowIfNull(decoder,"decoder");
        T result;
        // Unlike Decode, this method owns the stream: it is closed on every exit, including when
        // decoding throws ErrorDataResultException.
        try(InputStream stream = PathDefaultOpenFunction(file))
        {
            result = Decode(decoder,stream);
        }
        return result;
    }

    /**
     * Asynchronously reconstructs the data from the specified file path.
     * @param decoder The deserializer to use to deserialize the raw data to a value of type <code>T</code>
     * @param file The path to the file containing the data.
     * @param executor The executor to use to create the worker thread stream.
     * @return A {@link CompletableFuture} instance that represents the task that performs the reconstruction of the data.
     * The {@link CompletableFuture} instance shall return before the execution of the task is complete.
     * @param <T> The type of value to create; specified dynamically.
     * @throws ArgumentNullException if one (or more) of the arguments specified was null.
     */
    @NotNull
    public final <T> CompletableFuture<T> DecodeFromFileAsync(Decoder<T> decoder, Path file,Executor executor)
            throws ArgumentNullException
    {
        // Only the path is checked here; the decoder and executor are checked by DecodeAsync,
        // still on the calling thread.
        ArgumentNullException.ThrowIfNull(file,"file");
        return DecodeAsync(decoder, new FileReadFunction(file),executor);
    }

    /** Same as {@link #DecodeFromFileAsync}, while the ForkJoinPool.commonPool() thread pool instance is used for creating the worker thread. */
    @NotNull
    public final <T> CompletableFuture<T> DecodeFromFileAsync(Decoder<T> decoder,Path file)
            throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(file,"file");
        // Calls the four-argument DecodeAsync directly rather than the three-argument
        // DecodeFromFileAsync overload; the result is the same.
        return DecodeAsync(decoder,new FileReadFunction(file),ForkJoinPool.commonPool());
    }
}

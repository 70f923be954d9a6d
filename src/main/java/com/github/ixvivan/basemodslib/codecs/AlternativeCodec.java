/*
 * Combines two codecs for one type, for example a new format and an older one. Decoding tries the
 * primary codec and falls back to the alternative only when the primary fails. Encoding never uses
 * the alternative, so decoded data is always written back in the primary form.
 */
package com.github.ixvivan.basemodslib.codecs;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.StringUtils;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

/**
 * A codec that decodes with a primary codec and, when that fails, with an alternative one. It always encodes with the primary codec.
 * @param <A> The type of the value.
 */
public final class AlternativeCodec<A> implements Codec<A>
{
    /**
     * Both codecs are final and checked for null, so decode and encode never see null here.
     */
    private final Codec<A> primary;
    private final Codec<A> alternative;

    /**
     * Creates a new instance of the {@link AlternativeCodec} class.
     * @param primary The codec that is tried first, and that encodes.
     * @param alternative The codec that is tried when the primary one cannot decode the input.
     * @throws ArgumentNullException if one (or more) of the arguments specified was null.
     */
    public AlternativeCodec(Codec<A> primary, Codec<A> alternative)
            throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(primary,"primary");
        ArgumentNullException.ThrowIfNull(alternative,"alternative");
        this.primary = primary;
        this.alternative = alternative;
    }

    /** Decodes with the primary codec, else with the alternative one; when both fail, the error holds both messages. */
    @Override
    public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input)
    {
        // A success is returned unchanged, with the primary's own remainder, and the alternative
        // is never run.
        DataResult<Pair<A, T>> primary_result = primary.decode(ops, input);
        if (primary_result.isSuccess()) return primary_result;
        // Decodes the same original input, not anything left over from the primary's attempt.
        DataResult<Pair<A, T>> alternative_result = alternative.decode(ops, input);
        if (alternative_result.isSuccess()) return alternative_result;
        // The message is built only when asked for; both failures are kept, for example "Primary
        // codec: A; alternative codec: B".
        return DataResult.error(() -> StringUtils.Concat("Primary codec: ", primary_result.error().get().message(),
                "; alternative codec: ", alternative_result.error().get().message()));
    }

    /** Encodes with the primary codec. */
    @Override
    public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix)
    {
        // Always the primary codec, even for a value that only the alternative could have decoded.
        return primary.encode(input, ops, prefix);
    }
}

/*
 * Converts lazily at read time: MoveNext, Reset and Dispose pass straight to the source
 * enumerator, and only getCurrent applies the mapper to the source's current element. No position
 * or converted value is kept, so this enumerator's state is exactly the source's state, and
 * disposing it disposes the source.
 */
package com.github.ixvivan.basemodslib.utils.collections;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerator;
import com.github.ixvivan.DotNetLayer.System.Converter;
import com.github.ixvivan.DotNetLayer.System.Func2;

/**
 * An enumerator that converts each element of another enumerator when it is read.
 * Moving, resetting and disposing go to the source enumerator.
 * @param <TS> The element type of the source enumerator.
 * @param <TR> The element type of this enumerator.
 */
public final class MappingEnumerator<TS, TR> implements IEnumerator<TR>
{
    private final IEnumerator<TS> source;
    /**
     * Applied once per getCurrent call; no result is cached.
     */
    private final Func2<TS, TR> mapper;

    /**
     * Creates the enumerator; a {@link Converter} is a {@link Func2} too.
     * @param source The enumerator to read from.
     * @param mapper Converts each source element.
     * @throws ArgumentNullException If an argument is {@code null}.
     */
    public MappingEnumerator(IEnumerator<TS> source, Func2<TS, TR> mapper) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(source, "source");
        ArgumentNullException.ThrowIfNull(mapper, "mapper");
        this.source = source;
        this.mapper = mapper;
    }

    /**
     * Converts on every call, so reading the current element twice converts it twice.
     */
    @Override
    public TR getCurrent() { return mapper.function(source.getCurrent()); }

    /**
     * Nothing is converted while moving, so elements that are skipped over cost no conversion.
     */
    @Override
    public boolean MoveNext() { return source.MoveNext(); }

    @Override
    public void Reset() { source.Reset(); }

    @Override
    public void Dispose() { source.Dispose(); }
}

/*
 * Presents a source list through a converter and implements only get and size, so AbstractList
 * builds iteration, search and equality on top of those two methods.
 */
package com.github.ixvivan.basemodslib.utils;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Converter;

import java.util.AbstractList;
import java.util.List;

/**
 * A read-only {@link List} view that converts each element of a source list when it is read.
 * Changes to the source show through; nothing is cached, so reading an index twice converts twice.
 * @param <TS> The element type of the source list.
 * @param <TR> The element type of this list.
 */
public final class DirectlyMappedList<TS, TR> extends AbstractList<TR>
{
    private final List<? extends TS> source;
    /**
     * Called on every read of an element, including each step of an iteration and each comparison
     * in contains or indexOf.
     */
    private final Converter<TS, TR> mapper;

    /**
     * Creates the view.
     * @param source The list to read from.
     * @param mapper Converts each source element to an element of this list.
     * @throws ArgumentNullException If {@code source} or {@code mapper} is {@code null}.
     */
    public DirectlyMappedList(List<? extends TS> source, Converter<TS, TR> mapper) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(source, "source");
        ArgumentNullException.ThrowIfNull(mapper, "mapper");
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public TR get(int index) { return mapper.convert(source.get(index)); }

    @Override
    public int size() { return source.size(); }
}

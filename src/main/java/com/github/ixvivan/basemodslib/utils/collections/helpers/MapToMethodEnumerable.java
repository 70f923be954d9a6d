/*
 * Wraps a source sequence so that each element read from it is passed through a Converter. Create
 * checks the source's capabilities and picks the most capable wrapper: indexed, counted, or plain
 * enumeration. The indexed and counted wrappers take their count from the source and map items
 * only when they are read. ConvertAll and Slice produce new mapped views by composing converters
 * or slicing the source, rather than stacking wrappers on wrappers.
 */
package com.github.ixvivan.basemodslib.utils.collections.helpers;

import com.github.ixvivan.DotNetLayer.System.ArgumentException;
import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.ArgumentOutOfRangeException;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.ICollection;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerator;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEqualityComparer;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IList;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IReadOnlyList;
import com.github.ixvivan.DotNetLayer.System.Converter;
import com.github.ixvivan.basemodslib.utils.collections.BaseEnumerable;
import com.github.ixvivan.basemodslib.utils.collections.ICountableCollection;
import com.github.ixvivan.basemodslib.utils.collections.ICountableCollectionBase;
import com.github.ixvivan.basemodslib.utils.collections.ITraversableCollection;
import com.github.ixvivan.basemodslib.utils.collections.MappingEnumerator;
import com.github.ixvivan.basemodslib.utils.function.FunctionManipulations;

/**
 * Creates a source of elements that were mapped by using a {@link Converter}.
 */
public class MapToMethodEnumerable<TS,TR> extends BaseEnumerable<TR> {
	
	/**
	 * Applied again on every indexed read, so GetItem never caches a converted value and may call
	 * the converter more than once for the same source element.
	 */
	protected final Converter<TS,TR> converter;
	/**
	 * Subclasses cast this back to the exact type their constructor accepted, which is why those
	 * casts cannot fail.
	 */
	protected final IEnumerable<TS> enumerable;
	
	private static final class Countable<TS,TR> 
	extends MapToMethodEnumerable<TS,TR> implements ICountableCollection<TR> 
	{
		
		/**
		 * Wraps a source that counts itself and reports that count unchanged as the mapped count.
		 */
		public Countable(final ICountableCollection<TS> enumerable,final Converter<TS, TR> converter)
		{ super(enumerable,converter); }
		
		@Override
		public int GetCount() { return ((ICountableCollection<?>) this.enumerable).GetCount(); }
		
	}
	
	private static final class CountableFromCollection<TS,TR> 
	extends MapToMethodEnumerable<TS,TR> implements ICountableCollection<TR> 
	{
		
		/**
		 * Same as Countable, but the count is read through the collection's lowercase getCount.
		 */
		public CountableFromCollection(final ICollection<TS> enumerable,final Converter<TS, TR> converter)
		{ super(enumerable,converter); }
		
		@Override
		public int GetCount() { return ((ICollection<?>) this.enumerable).getCount(); }
		
	}
	
	private static final class TraversableFromList<TS,TR> 
	extends MapToMethodEnumerable<TS,TR> implements ITraversableCollection<TR> , IReadOnlyList<TR>
	{
		
		public TraversableFromList(final IList<TS> enumerable,final Converter<TS, TR> converter)
		{ super(enumerable,converter); }
		
		/**
		 * The lowercase getters forward to the uppercase ones, so both naming styles return the
		 * same mapped results.
		 */
		@Override
		public int getCount() { return GetCount(); }
		
		@Override
		public TR getItem(final int index) { return GetItem(index); }
		
		@Override
		public int GetCount() { return ((IList<?>) this.enumerable).getCount(); }

		/**
		 * Converts the list item on each call, reading it from the source list by the same index.
		 */
		@Override
		public TR GetItem(int index) 
		throws ArgumentOutOfRangeException
		{ return converter.convert(((IList<TS>) this.enumerable).getItem(index)); }
		
	}
	
	private static final class Traversable<TS,TR>
	extends MapToMethodEnumerable<TS,TR> implements ITraversableCollection<TR> , IReadOnlyList<TR>
	{
		
		public Traversable(final ITraversableCollection<TS> enumerable,final Converter<TS, TR> converter)
		{ super(enumerable,converter); }
		
		@Override
		public int getCount() { return GetCount(); }
		
		@Override
		public TR getItem(final int index) { return GetItem(index); }
		
		@Override
		public int GetCount() { return ((ICountableCollection<?>) this.enumerable).GetCount(); }

		@Override
		public TR GetItem(int index) { return converter.convert(((ITraversableCollection<TS>) this.enumerable).GetItem(index)); }
		
		/**
		 * Negative arguments are rejected first, then the range is checked against the source
		 * count. The source itself is then sliced and wrapped again with the same converter, so
		 * slice item i is the converted source item index+i. For example, index 2 and count 3
		 * reads source items 2, 3 and 4.
		 */
		@Override
		public MapToMethodEnumerable.Traversable<TS, TR> Slice(final int index,final int count) 
		throws ArgumentException
		{ 
			if (index < 0) throw new ArgumentOutOfRangeException("index","Index cannot be a negative value.");
			if (count < 0) throw new ArgumentOutOfRangeException("count", "Count cannot be a negative value.");
			CollectionHelpers.CheckIndexCountInsideCollectionBound(index, count, this.GetCount()); 
			return new MapToMethodEnumerable.Traversable<TS,TR>(
					TraversableCollectionSlice.Create(((ITraversableCollection<TS>) this.enumerable), index, count),
					converter); 
		}
		
		@Override
		public MapToMethodEnumerable.Traversable<TS, TR> Slice(final int count) 
		throws ArgumentException
		{ return Slice(0, count); }
		
	}
	
	/**
	 * Example: a source that is both an IList and an ICollection becomes TraversableFromList,
	 * because IList is tested first, and so it keeps indexed access.
	 */
	public static <TS,TR> BaseEnumerable<TR> Create(final IEnumerable<TS> enumerable,final Converter<TS,TR> converter) {
		// The first matching interface, in this order, decides which counting or indexing the
		// mapped result exposes.
		if (enumerable instanceof ITraversableCollection<TS> t) 
			return new Traversable<TS,TR>(t,converter);
		else if (enumerable instanceof IList<TS> t)
			return new TraversableFromList<TS,TR>(t, converter);
		else if (enumerable instanceof ICountableCollection<TS> c) 
			return new Countable<>(c,converter);
		else if (enumerable instanceof ICollection<TS> c) 
			return new CountableFromCollection<>(c,converter);
		else return new MapToMethodEnumerable<>(enumerable,converter);
	}
	
	/**
	 * No null checks are made here; Create and the subclasses pass their arguments through exactly
	 * as given.
	 */
	protected MapToMethodEnumerable(final IEnumerable<TS> e,final Converter<TS,TR> converter)
	{ this.converter = converter; this.enumerable = e; }

	/**
	 * Joins this converter with the new one, running this one first, into a single
	 * source-to-target mapper. For example, x→x*2 followed by x→x+1 becomes x→x*2+1, applied
	 * directly to the original source. If the source is itself a BaseEnumerable, the work is
	 * handed to it so no extra wrapper layer is added.
	 */
	@Override
	public <TO> BaseEnumerable<TO> ConvertAll(final Converter<TR, TO> converter,final IEqualityComparer<TO> comparer) 
	throws ArgumentNullException
	{ 
		ArgumentNullException.ThrowIfNull(converter, "converter");
		final Converter<TS,TO> mapper = FunctionManipulations.ThenMap(this.converter, converter);
		if (this.enumerable instanceof BaseEnumerable<TS> c)
			return c.ConvertAll(mapper, comparer);
		else return Create(this.enumerable , mapper); 
	}
	
	/**
	 * The bound check runs only when the source can report a count. The slice is taken on the
	 * source and passed back through Create, so the slice's own capabilities decide which wrapper
	 * it gets.
	 */
	@Override
	public BaseEnumerable<TR> Slice(int index, int count) 
	throws ArgumentException
	{ 
		if (index < 0) throw new ArgumentOutOfRangeException("index","Index cannot be a negative value.");
		if (count < 0) throw new ArgumentOutOfRangeException("count", "Count cannot be a negative value.");
		if (this.enumerable instanceof BaseEnumerable<TS> e)
		{
			if (this.enumerable instanceof ICountableCollectionBase c)
				CollectionHelpers.CheckIndexCountInsideCollectionBound(index, count, c.GetCount()); 
			return Create(e.Slice(index, count),converter);
		}
		else return super.Slice(index, count); 
	}
	
	/**
	 * Takes the first count elements, with the same checks as the two-argument form.
	 */
	@Override
	public BaseEnumerable<TR> Slice(int count) 
	throws ArgumentException
	{ return Slice(0, count); }

	/**
	 * Each call opens a fresh source enumerator and maps every element as it is stepped to.
	 */
	@Override
	public IEnumerator<TR> GetEnumerator() 
	{ return new MappingEnumerator<>(this.enumerable.GetEnumerator(),converter); }

	/**
	 * Passes no comparer.
	 */
	@Override
	public <TO> BaseEnumerable<TO> ConvertAll(Converter<TR, TO> converter) 
	throws ArgumentNullException 
	{ return ConvertAll(converter,null); }
	
}

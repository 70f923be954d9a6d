package com.github.ixvivan.basemodslib.utils.collections.helpers;

import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerator;
import com.github.ixvivan.basemodslib.utils.collections.ArrayView;
import com.github.ixvivan.basemodslib.utils.collections.BaseEnumerable;
import com.github.ixvivan.basemodslib.utils.collections.BaseEnumerator;

/**
 * A collection that enables access to elements of another collections that were concatenated into a single collection.
 * @param <T> The type of elements to return from the collections.
 */
public final class ConcatenatingEnumerable<T> extends BaseEnumerable<T> {

	/**
	 * Walks the outer sequence lazily and holds one inner enumerator at a time.
	 */
	private static final class Enumerator<T> extends BaseEnumerator<T> {
		
		private IEnumerator<? extends T> current = null;
		private final IEnumerator<IEnumerable<? extends T>> enumerator;
		
		public Enumerator(IEnumerator<IEnumerable<? extends T>> enumerator)
		{ this.enumerator = enumerator; }
		
		private void DisposeWrappedEnumerator() {
			if (current != null) { current.Dispose(); current = null; }
		}
		
		/**
		 * Valid only after MoveNext returned true; before that no inner enumerator exists.
		 */
		@Override
		public T getCurrent() { return current.getCurrent(); }

		@Override
		protected void ResetImpl() {
			DisposeWrappedEnumerator();
			// Requires the outer enumerator to support Reset. Inner enumerators are created again
			// on the next MoveNext.
			enumerator.Reset();
		}

		@Override
		protected boolean MoveNextImpl() {
			// Skips inner collections that yield nothing, so {1,2}, {} and {3} enumerate as 1, 2,
			// 3. Returns false only once the outer sequence is exhausted.
			while (current == null || !current.MoveNext())
			{
				if (enumerator.MoveNext())
				{ DisposeWrappedEnumerator(); current = enumerator.getCurrent().GetEnumerator(); }
				else return false;
			}
			return current != null;
		}
		
		@Override
		public void Dispose() {
			// The outer enumerator is disposed first; the finally block still disposes the current
			// inner one if that throws.
			super.Dispose();
			try {
				enumerator.Dispose();
			} finally { DisposeWrappedEnumerator(); }
		}
		
	}
	
	private final IEnumerable<IEnumerable<? extends T>> enumerables;
	
	/**
	 * Creates a new instance of the {@link ConcatenatingEnumerable} class.
	 * @param first The first collection to read.
	 * @param second The second collection to read.
	 */
	@SuppressWarnings("unchecked")
	public ConcatenatingEnumerable(final IEnumerable<T> first, final IEnumerable<T> second) 
	{ this(new IEnumerable[] { first , second }); }
	
	/**
	 * Creates a new instance of the {@link ConcatenatingEnumerable} class.
	 * @param enumerables The collections to read.
	 */
	public ConcatenatingEnumerable(final IEnumerable<IEnumerable<? extends T>> enumerables) 
	{ this.enumerables = enumerables; }
	
	/**
	 * Creates a new instance of the {@link ConcatenatingEnumerable} class.
	 * @param enumerables The collections to read.
	 */
	public ConcatenatingEnumerable(final IEnumerable<? extends T>[] enumerables) 
	{ this.enumerables = new ArrayView<>(enumerables); }

	@Override
	public IEnumerator<T> GetEnumerator() 
	{ return new Enumerator<>(enumerables.GetEnumerator()); }
	
}

/*
 * Wraps moving and resetting in a disposed check, so subclasses write only the stepping logic in
 * MoveNextImpl and ResetImpl. Dispose sets a flag that MoveNext and Reset test before delegating;
 * both are final, so no subclass can skip the check, while getCurrent is left to the subclass and
 * is not checked.
 */
package com.github.ixvivan.basemodslib.utils.collections;

import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerator;
import com.github.ixvivan.DotNetLayer.System.ObjectDisposedException;

/**
 * Base of enumerators that refuse to move once disposed. Subclasses supply {@link #MoveNextImpl()},
 * {@link #ResetImpl()} and {@code getCurrent()}, and may extend {@link #Dispose()}.
 * @param <T> The type of the enumerated elements.
 */
public abstract class BaseEnumerator<T> implements IEnumerator<T>
{
    /**
     * Never set back to false, so disposal is final.
     */
    private boolean disposed = false;

    protected BaseEnumerator() { }

    /**
     * Advances to the next element.
     * @return {@code true} if an element is current afterwards, {@code false} at the end.
     */
    protected abstract boolean MoveNextImpl();

    /**
     * Returns to the position before the first element.
     */
    protected abstract void ResetImpl();

    /**
     * @throws ObjectDisposedException If this enumerator has been disposed.
     */
    @Override
    public final boolean MoveNext() throws ObjectDisposedException
    {
        // Checked before delegating, so MoveNextImpl never runs after the subclass may have
        // released what it reads.
        ThrowIfDisposed();
        return MoveNextImpl();
    }

    /**
     * @throws ObjectDisposedException If this enumerator has been disposed.
     */
    @Override
    public final void Reset() throws ObjectDisposedException
    {
        ThrowIfDisposed();
        ResetImpl();
    }

    /**
     * Marks this enumerator disposed; overrides that release resources must call it.
     */
    @Override
    public void Dispose() { disposed = true; }

    /**
     * Used only by MoveNext and Reset; Dispose itself never throws, so it may be called
     * repeatedly.
     */
    private void ThrowIfDisposed()
    {
        if (disposed) throw new ObjectDisposedException("The enumerator has been disposed.", null);
    }
}

package com.github.ixvivan.basemodslib.utils;

import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;

/**
 * A synchronized type whose single operations lock one object, which callers can lock themselves
 * to make several calls act as one step.
 */
public interface ISynchronizedByObject extends ISynchronized
{

    /**
     * Returns the object every synchronized operation of this instance locks.
     * @return The monitor to lock for compound operations; for collections it is the same object as
     * their {@code getSyncRoot()}.
     */
    @NotNull
    Object GetSyncObject();

}

package com.github.ixvivan.DotNetLayer.System.Collections;

/**
 Compares two objects for equivalence, ignoring the case of strings.
 */
public class CaseInsensitiveComparer implements IComparer {

    @Override
    public int Compare(Object x, Object y)
    {
        // Only when both arguments are strings is case ignored; mixed or nonstring pairs use
        // Comparer.Default.
        if (x instanceof String sx && y instanceof String sy)
            return String.CASE_INSENSITIVE_ORDER.compare(sx,sy);
        else
            return Comparer.Default.Compare(x,y);
    }
}

/*
 * Presents an ICollection as a Java Set by reusing the collection wrapper; the Set type adds no
 * methods or checks.
 */
package com.github.ixvivan.basemodslib.utils.collections.helpers;

import com.github.ixvivan.DotNetLayer.System.Collections.Generic.ICollection;

import java.util.Set;

public class WrappedJavaSetFromICollection<T,TC extends ICollection<T>> extends WrappedJavaCollectionFromICollection<T,TC> implements Set<T> {
    public WrappedJavaSetFromICollection(TC collection) {
        super(collection);
    }
}

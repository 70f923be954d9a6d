package com.github.ixvivan.DotNetLayer.System.Collections;

import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;

/**
 * A key/value pair of a non-generic dictionary.
 * @param Key The key.
 * @param Value The value; may be null.
 */
public record DictionaryEntry(Object Key, @AllowNull Object Value) {}

package com.github.ixvivan.DotNetLayer.System.Collections;

/**
 * Enumerates the elements of a non-generic dictionary.
 */
public interface IDictionaryEnumerator extends IEnumerator
{
    /**
     * Gets the key of the current entry.
     * @return The key.
     */
    Object GetKey();

    /**
     * Gets the value of the current entry.
     * @return The value.
     */
    Object GetValue();

    /**
     * Gets both the key and the value of the current entry.
     * @return The entry.
     */
    DictionaryEntry GetEntry();
}

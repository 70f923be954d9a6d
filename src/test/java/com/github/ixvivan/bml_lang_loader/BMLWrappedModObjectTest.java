/*
 * Checks that BMLWrappedModObject.AddInstance appends each object to its instances list in call
 * order, keeping a null and a repeated object rather than dropping them.
 */
package com.github.ixvivan.bml_lang_loader;

import org.junit.jupiter.api.Test;

import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertEquals;

class BMLWrappedModObjectTest
{
    @Test
    void AddInstanceKeepsOrderNullsAndDuplicates()
    {
        var wrapped = new BMLWrappedModObject();
        var first = new Object();
        wrapped.AddInstance(first);
        wrapped.AddInstance(null);
        wrapped.AddInstance("second");
        wrapped.AddInstance(first);
        assertEquals(Arrays.asList(first, null, "second", first), wrapped.instances);
    }
}

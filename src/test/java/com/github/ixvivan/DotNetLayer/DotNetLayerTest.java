/*
 * Tests the DotNetLayer collections and exception translation by driving each type through its
 * public calls and asserting results, thrown exception types and hook order. Two helper subclasses
 * record every hook call of CollectionBase and DictionaryBase in a calls list. Setting failing
 * makes them throw from one named hook, which lets the tests check that a failed operation leaves
 * the contents unchanged. Each test builds its own objects, so the tests share no state and can
 * run in any order.
 */
package com.github.ixvivan.DotNetLayer;

import com.github.ixvivan.DotNetLayer.System.ArgumentException;
import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.ArgumentOutOfRangeException;
import com.github.ixvivan.DotNetLayer.System.ExecutionEngineException;
import com.github.ixvivan.DotNetLayer.System.FormatException;
import com.github.ixvivan.DotNetLayer.System.IndexOutOfRangeException;
import com.github.ixvivan.DotNetLayer.System.InvalidCastException;
import com.github.ixvivan.DotNetLayer.System.InvalidOperationException;
import com.github.ixvivan.DotNetLayer.System.NotSupportedException;
import com.github.ixvivan.DotNetLayer.System.NullReferenceException;
import com.github.ixvivan.DotNetLayer.System.ObjectDisposedException;
import com.github.ixvivan.DotNetLayer.System.OutOfMemoryException;
import com.github.ixvivan.DotNetLayer.System.TimeoutException;
import com.github.ixvivan.DotNetLayer.System.Collections.CaseInsensitiveComparer;
import com.github.ixvivan.DotNetLayer.System.Collections.CollectionBase;
import com.github.ixvivan.DotNetLayer.System.Collections.DictionaryBase;
import com.github.ixvivan.DotNetLayer.System.Collections.DictionaryEntry;
import com.github.ixvivan.DotNetLayer.System.Collections.Hashtable;
import com.github.ixvivan.DotNetLayer.System.Collections.IDictionaryEnumerator;
import com.github.ixvivan.DotNetLayer.System.Collections.IList;
import com.github.ixvivan.DotNetLayer.System.Collections.SortedList;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.Dictionary;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEqualityComparer;
import com.github.ixvivan.DotNetLayer.System.Collections.Specialized.StringCollection;
import com.github.ixvivan.DotNetLayer.System.Collections.Specialized.StringEnumerator;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.FormatterClosedException;
import java.util.List;
import java.util.concurrent.CancellationException;

import static org.junit.jupiter.api.Assertions.*;

class DotNetLayerTest
{
    @Test
    void SortedListKeepsKeysSorted()
    {
        // Keys go in as 3, 1, 2, so sorted output cannot come from insertion order.
        var table = new Hashtable();
        table.Add(3, "c");
        table.Add(1, "a");
        table.Add(2, "b");
        // Built from a dictionary: the keys are sorted and each value stays with its key.
        var list = new SortedList(table);
        // Keys come first, then values, by index; value i must sit beside key i, so a, b, c show
        // that the pairs moved with their keys.
        assertEquals(List.of(1, 2, 3, "a", "b", "c"), List.of(list.GetKey(0), list.GetKey(1), list.GetKey(2),
                list.GetByIndex(0), list.GetByIndex(1), list.GetByIndex(2)));

        // After these steps the keys are 2, 3, 4, 5 with values B, c, d, e. SetItem on the absent
        // key 4 inserts it, and Remove on the missing key 9 changes nothing and throws nothing.
        list.Add(5, "e");
        list.SetItem(2, "B");
        list.SetItem(4, "d");
        list.Remove(1);
        list.Remove(9);
        assertEquals("B", list.GetItem(2));
        assertNull(list.GetItem(9));
        // Positions count in sorted key order: key 4 is at 2 among 2, 3, 4, 5, and value e is at
        // 3. Absent keys and values give -1.
        assertEquals(2, list.IndexOfKey(4));
        assertEquals(-1, list.IndexOfKey(7));
        assertEquals(3, list.IndexOfValue("e"));
        assertEquals(-1, list.IndexOfValue("x"));

        // Read-only live views over the keys and values.
        IList keys = list.GetKeyList(), values = list.GetValueList();
        assertEquals(List.of(2, 3, 4, 5, "B", "c", "d", "e"), List.of(keys.GetItem(0), keys.GetItem(1), keys.GetItem(2),
                keys.GetItem(3), values.GetItem(0), values.GetItem(1), values.GetItem(2), values.GetItem(3)));
        assertEquals(1, keys.IndexOf(3));
        // Both views refuse writes, so changes can only go through the list itself.
        assertThrows(NotSupportedException.class, () -> keys.Add(6));
        assertThrows(NotSupportedException.class, () -> values.SetItem(0, "x"));

        IDictionaryEnumerator en = list.GetEnumerator();
        // Before the first MoveNext there is no current entry, so reading a key fails.
        assertThrows(InvalidOperationException.class, en::GetKey);
        assertTrue(en.MoveNext());
        assertEquals(new DictionaryEntry(2, "B"), en.getCurrent());
        var keyEnumerator = keys.GetEnumerator();
        assertTrue(keyEnumerator.MoveNext());
        assertEquals(2, keyEnumerator.getCurrent());
        // Replacing the value of an existing key counts as a change: the dictionary enumerator
        // taken earlier fails on its next MoveNext, even though no key moved.
        list.SetItem(2, "b");
        assertThrows(InvalidOperationException.class, en::MoveNext);

        // A clone is independent of the original.
        var clone = (SortedList) list.Clone();
        // Removing key 2 from the clone leaves the list at 4 entries, so changes to the clone do
        // not reach the list.
        clone.Remove(2);
        assertEquals(4, list.getCount());
        assertEquals(3, clone.getCount());

        // The wrapper writes through: key 0, added via sync, appears first in list, and the
        // wrapper's sync root is the wrapped list itself.
        var sync = SortedList.Synchronized(list);
        sync.Add(0, "z");
        assertTrue(sync.getIsSynchronized());
        assertSame(list, sync.getSyncRoot());
        assertEquals(0, list.GetKey(0));

        // Built with capacity 3, the list doubled once when full.
        assertEquals(6, list.GetCapacity());
        // The five entries fit in capacity 6. Key 6 takes the last slot and key 7 exceeds it,
        // doubling capacity to 12; TrimToSize then cuts capacity to the count, 7.
        list.Add(6, "f");
        list.Add(7, "g");
        assertEquals(12, list.GetCapacity());
        list.TrimToSize();
        assertEquals(7, list.GetCapacity());
        // With 7 entries, a capacity of 6 is below the count, and index 7 is one past the last
        // key.
        assertThrows(ArgumentOutOfRangeException.class, () -> list.SetCapacity(6));
        assertThrows(ArgumentOutOfRangeException.class, () -> list.GetKey(7));

        // Key 3 already exists, so Add refuses it rather than replacing it; null keys are refused
        // both when writing and when reading.
        assertThrows(ArgumentException.class, () -> list.Add(3, "dup"));
        assertThrows(ArgumentNullException.class, () -> list.Add(null, "x"));
        assertThrows(ArgumentNullException.class, () -> list.GetItem(null));

        // The value list finds a stored null; the wrapper resizes the wrapped list.
        list.Add(8, null);
        // values was taken long before; after keys 0, 2, 3, 4, 5, 6, 7 the null for key 8 sits at
        // 7, so the view is live and IndexOf matches a stored null.
        assertEquals(7, values.IndexOf(null));
        sync.SetCapacity(64);
        assertEquals(64, list.GetCapacity());
    }

    /**
     * Records every hook call; the hook named in failing throws after it is recorded.
     */
    private static final class HookedCollection extends CollectionBase
    {
        /**
         * Each entry is the hook name followed by its arguments in List form, such as Insert[0,
         * a].
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Names the hook that throws; tests set it before a step meant to fail and reset it
         * afterwards.
         */
        String failing = "";

        /**
         * Records the call before throwing, so a failing hook still shows in calls. List.of
         * rejects null elements, so every argument passed here must be non-null.
         */
        private void Hook(String name, Object... args)
        {
            calls.add(name + List.of(args));
            if (name.equals(failing)) throw new IllegalStateException(name);
        }

        /**
         * Records no arguments and then calls the base validation, so its checks still run.
         */
        @Override protected void OnValidate(Object value) { Hook("Validate"); super.OnValidate(value); }
        @Override protected void OnInsert(int index, Object value) { Hook("Insert", index, value); }
        @Override protected void OnInsertComplete(int index, Object value) { Hook("InsertComplete", index, value); }
        @Override protected void OnSet(int index, Object oldValue, Object newValue) { Hook("Set", index, oldValue, newValue); }
        @Override protected void OnSetComplete(int index, Object oldValue, Object newValue) { Hook("SetComplete", index, oldValue, newValue); }
        @Override protected void OnRemove(int index, Object value) { Hook("Remove", index, value); }
        @Override protected void OnRemoveComplete(int index, Object value) { Hook("RemoveComplete", index, value); }
        @Override protected void OnClear() { Hook("Clear"); }
        @Override protected void OnClearComplete() { Hook("ClearComplete"); }
    }

    @Test
    void CollectionBaseRunsHooksAndRollsBack()
    {
        var c = new HookedCollection();
        assertEquals(0, c.Add("a"));
        c.Insert(0, "b");
        c.SetItem(1, "c");
        c.Remove("b");
        c.RemoveAt(0);
        c.Clear();
        // Every change runs Validate, then its own hook, then the Complete hook, with the
        // element's index at that moment: inserting b at 0 shifts a to 1, so Set sees a there.
        // RemoveAt also validates the element it removes, while Clear runs only its two hooks.
        assertEquals(List.of("Validate[]", "Insert[0, a]", "InsertComplete[0, a]",
                "Validate[]", "Insert[0, b]", "InsertComplete[0, b]",
                "Validate[]", "Set[1, a, c]", "SetComplete[1, a, c]",
                "Validate[]", "Remove[0, b]", "RemoveComplete[0, b]",
                "Validate[]", "Remove[0, c]", "RemoveComplete[0, c]",
                "Clear[]", "ClearComplete[]"), c.calls);

        // A null element is refused with ArgumentNullException, and nothing is added.
        assertThrows(ArgumentNullException.class, () -> c.Add(null));
        assertEquals(0, c.getCount());

        c.Add("a");
        c.Add("b");
        // Each Complete hook throws after its change has been made. The checks below find a and b
        // again, so every failed add, insert, set and remove was undone.
        c.failing = "InsertComplete";
        assertThrows(IllegalStateException.class, () -> c.Add("x"));
        assertThrows(IllegalStateException.class, () -> c.Insert(0, "x"));
        c.failing = "SetComplete";
        assertThrows(IllegalStateException.class, () -> c.SetItem(0, "x"));
        c.failing = "RemoveComplete";
        assertThrows(IllegalStateException.class, () -> c.Remove("b"));
        assertThrows(IllegalStateException.class, () -> c.RemoveAt(0));
        c.failing = "";
        assertEquals(2, c.getCount());
        assertEquals(List.of("a", "b"), List.of(c.GetItem(0), c.GetItem(1)));
        // A value that is not present makes Remove throw instead of doing nothing. With 2
        // elements, RemoveAt(2) is past the end and Insert(3) is beyond the append position 2.
        assertThrows(ArgumentException.class, () -> c.Remove("z"));
        assertThrows(ArgumentOutOfRangeException.class, () -> c.RemoveAt(2));
        assertThrows(ArgumentOutOfRangeException.class, () -> c.Insert(3, "x"));
    }

    /**
     * Works the same way as HookedCollection, but records the DictionaryBase hooks.
     */
    private static final class HookedDictionary extends DictionaryBase
    {
        final List<String> calls = new ArrayList<>();
        String failing = "";

        private void Hook(String name, Object... args)
        {
            calls.add(name + List.of(args));
            if (name.equals(failing)) throw new IllegalStateException(name);
        }

        /**
         * Returns a different value, yet the test still reads 2 for k, so GetItem's result does
         * not come from this return value.
         */
        @Override protected Object OnGet(Object key, Object currentValue) { Hook("Get", key); return "ignored"; }
        @Override protected void OnValidate(Object key, Object value) { Hook("Validate", key); }
        @Override protected void OnInsert(Object key, Object value) { Hook("Insert", key, value); }
        @Override protected void OnInsertComplete(Object key, Object value) { Hook("InsertComplete", key, value); }
        /**
         * oldValue is null for a new key; String.valueOf turns it into the text null, because
         * List.of in Hook would throw on a null element.
         */
        @Override protected void OnSet(Object key, Object oldValue, Object newValue) { Hook("Set", key, String.valueOf(oldValue), newValue); }
        @Override protected void OnSetComplete(Object key, Object oldValue, Object newValue) { Hook("SetComplete", key, String.valueOf(oldValue), newValue); }
        @Override protected void OnRemove(Object key, Object value) { Hook("Remove", key, value); }
        @Override protected void OnRemoveComplete(Object key, Object value) { Hook("RemoveComplete", key, value); }
        @Override protected void OnClear() { Hook("Clear"); }
        @Override protected void OnClearComplete() { Hook("ClearComplete"); }
    }

    @Test
    void DictionaryBaseRunsHooksOverHashtable()
    {
        var d = new HookedDictionary();
        d.Add("k", 1);
        d.SetItem("k", 2);
        // Setting the absent key n goes through the Set hooks with old value null, not through the
        // Insert hooks.
        d.SetItem("n", 3);
        assertEquals(2, d.GetItem("k"));
        // Remove validates the key first; removing the missing key afterwards adds no entry to
        // calls at all.
        d.Remove("n");
        d.Remove("missing");
        assertEquals(List.of("Validate[k]", "Insert[k, 1]", "InsertComplete[k, 1]",
                "Validate[k]", "Set[k, 1, 2]", "SetComplete[k, 1, 2]",
                "Validate[n]", "Set[n, null, 3]", "SetComplete[n, null, 3]",
                "Get[k]", "Validate[n]", "Remove[n, 3]", "RemoveComplete[n, 3]"), d.calls);

        // A duplicate Add throws and leaves the stored 2 in place; a missing key reads as null,
        // and a null key is refused.
        assertThrows(ArgumentException.class, () -> d.Add("k", 9));
        assertEquals(2, d.GetItem("k"));
        assertNull(d.GetItem("missing"));
        assertThrows(ArgumentNullException.class, () -> d.Contains(null));

        // Each Complete hook throws after its change. The count of 1 and the value 2 for k below
        // show that x and y were not kept, and that k kept 2 and was not removed.
        d.failing = "InsertComplete";
        assertThrows(IllegalStateException.class, () -> d.Add("x", 0));
        d.failing = "SetComplete";
        assertThrows(IllegalStateException.class, () -> d.SetItem("k", 0));
        assertThrows(IllegalStateException.class, () -> d.SetItem("y", 0));
        d.failing = "RemoveComplete";
        assertThrows(IllegalStateException.class, () -> d.Remove("k"));
        d.failing = "";
        assertEquals(1, d.getCount());
        assertEquals(2, d.GetItem("k"));

        // Only k is left, so the enumerator yields one entry and then reports the end.
        IDictionaryEnumerator en = d.GetEnumerator();
        assertTrue(en.MoveNext());
        assertEquals(new DictionaryEntry("k", 2), en.getCurrent());
        assertFalse(en.MoveNext());
        var keys = d.GetKeys().GetEnumerator();
        assertTrue(keys.MoveNext());
        assertEquals("k", keys.getCurrent());
        d.Clear();
        assertEquals(0, d.getCount());
    }

    @Test
    void StringCollectionHoldsOnlyStrings()
    {
        var sc = new StringCollection();
        assertEquals(0, sc.Add("a"));
        // A null string is a legal element; the cast selects the String overload of Add.
        sc.Add((String) null);
        sc.Insert(1, "b");
        sc.AddRange(new String[] { "c", "d" });
        // The contents are now a, b, null, d: b went in at 1, and c, from the range added at the
        // end, was removed.
        sc.Remove("c");
        assertEquals(4, sc.getCount());
        assertEquals("b", sc.GetItem(1));
        assertEquals(2, sc.IndexOf((String) null));
        assertTrue(sc.Contains("d"));

        StringEnumerator en = sc.GetEnumerator();
        var seen = new ArrayList<String>();
        while (en.MoveNext()) seen.add(en.getCurrent());
        assertEquals(java.util.Arrays.asList("a", "b", null, "d"), seen);
        // Reset goes back before the first element, so the next MoveNext yields a again.
        en.Reset();
        assertTrue(en.MoveNext());
        assertEquals("a", en.getCurrent());
        // Removing from the collection makes the enumerator taken earlier fail on MoveNext.
        sc.RemoveAt(0);
        assertThrows(InvalidOperationException.class, en::MoveNext);

        // Values of other types are refused by the untyped Add and ignored elsewhere.
        assertThrows(NotSupportedException.class, () -> sc.Add((Object) 5));
        // Insert, SetItem and Remove with a non-string neither change anything nor throw: the
        // count stays 3 and b stays first.
        sc.Insert(0, (Object) 5);
        sc.SetItem(0, (Object) 5);
        sc.Remove((Object) 5);
        assertFalse(sc.Contains((Object) 5));
        assertEquals(-1, sc.IndexOf((Object) 5));
        assertEquals(3, sc.getCount());
        assertEquals("b", sc.GetItem(0));

        assertThrows(ArgumentNullException.class, () -> sc.AddRange(null));
        // Three elements remain, so index 3 is one past the end.
        assertThrows(ArgumentOutOfRangeException.class, () -> sc.GetItem(3));
    }

    @Test
    void CaseInsensitiveComparerIgnoresCaseOfStrings()
    {
        var comparer = new CaseInsensitiveComparer();
        assertEquals(0, comparer.Compare("abc", "ABC"));
        // Ignoring case, a sorts before B, though in ordinal order lowercase a comes after
        // uppercase B.
        assertTrue(comparer.Compare("a", "B") < 0);
        // Non-strings compare by value: 2 sorts before 10, so the comparer does not compare them
        // as text.
        assertTrue(comparer.Compare(2, 10) < 0);
        // null sorts before any string; two objects with no ordering give ArgumentException.
        assertTrue(comparer.Compare(null, "a") < 0);
        assertThrows(ArgumentException.class, () -> comparer.Compare(new Object(), new Object()));

        // With the comparer as the key order, A sorts before b, B finds the entry stored under b,
        // and a counts as a duplicate of A.
        var list = new SortedList(comparer);
        list.Add("b", 1);
        list.Add("A", 2);
        assertEquals("A", list.GetKey(0));
        assertEquals(1, list.GetItem("B"));
        assertThrows(ArgumentException.class, () -> list.Add("a", 3));
    }

    @Test
    void TranslateExceptionKeepsCauseAndStackTrace()
    {
        var cause = new NumberFormatException("bad number");
        var npe = new NullPointerException("npe");
        npe.initCause(cause);
        // Translation reaches into the cause. NullPointerException becomes NullReferenceException
        // with its message and stack trace, and its NumberFormatException cause becomes
        // FormatException with its own stack trace.
        var translated = ExceptionTranslator.TranslateException(npe);
        assertInstanceOf(NullReferenceException.class, translated);
        assertEquals("npe", translated.getMessage());
        assertArrayEquals(npe.getStackTrace(), translated.getStackTrace());
        assertInstanceOf(FormatException.class, translated.getCause());
        assertArrayEquals(cause.getStackTrace(), translated.getCause().getStackTrace());

        // Subclasses map before their superclasses.
        Object[][] cases = {
                { new CancellationException(), TimeoutException.class },
                { new FormatterClosedException(), ObjectDisposedException.class },
                { new IllegalStateException(), InvalidOperationException.class },
                { new ClassCastException(), InvalidCastException.class },
                { new ArrayIndexOutOfBoundsException(), IndexOutOfRangeException.class },
                { new UnsupportedOperationException(), NotSupportedException.class },
                { new java.lang.ArithmeticException(), com.github.ixvivan.DotNetLayer.System.ArithmeticException.class },
                { new OutOfMemoryError(), OutOfMemoryException.class },
                { new StackOverflowError(), ExecutionEngineException.class } };
        // CancellationException and FormatterClosedException both extend IllegalStateException,
        // yet each maps to its own type rather than to InvalidOperationException.
        for (Object[] c : cases)
            assertEquals(c[1], ExceptionTranslator.TranslateException((Throwable) c[0]).getClass());

        // An exception that is already a DotNetLayer type comes back as the same instance.
        var dotNet = new InvalidCastException("m", null);
        assertSame(dotNet, ExceptionTranslator.TranslateException(dotNet));
        // Without a mapping the result is null. A cause without a mapping is dropped, so the
        // translated IllegalArgumentException has no cause, and null in gives null out.
        assertNull(ExceptionTranslator.TranslateException(new IOException("io")));
        assertNull(ExceptionTranslator.TranslateException(new IllegalArgumentException("x", new IOException())).getCause());
        assertNull(ExceptionTranslator.TranslateException(null));
    }

    @Test
    void DictionaryUsesItsComparer()
    {
        IEqualityComparer<CharSequence> ignoreCase = new IEqualityComparer<>()
        {
            @Override public boolean Equals(CharSequence x, CharSequence y) { return x.toString().equalsIgnoreCase(y.toString()); }
            // Hashes the lower-cased text, so keys that Equals treats as equal, such as Key and
            // KEY, get the same hash code.
            @Override public int GetHashCode(CharSequence s) { return s.toString().toLowerCase().hashCode(); }
        };
        var d = new Dictionary<String, Object>(1, ignoreCase);
        // Taken while the dictionary is still empty, so the later enumeration shows that the view
        // follows adds made after it.
        IEnumerable<String> keys = d.getKeys();
        d.Add("Key", 1);
        // KEY equals Key under the comparer, so it counts as a duplicate.
        assertThrows(ArgumentException.class, () -> d.Add("KEY", 2));
        // A null value is stored like any other, and TrimExcess keeps both entries reachable.
        d.Add("other", null);
        d.TrimExcess();
        // TryGetValue hands back the value it finds through value's Value field.
        var value = new ByRefParameter<Object>();
        assertTrue(d.TryGetValue("key", value));
        assertEquals(1, value.Value);
        assertTrue(d.TryGetValue("OTHER", value));
        assertNull(value.Value);
        // Value is set to 5 first, so the null after the missed lookup shows that a miss
        // overwrites it rather than leaving it. getItem also gives null for a missing key.
        value.Value = 5;
        assertFalse(d.TryGetValue("none", value));
        assertNull(value.Value);
        assertNull(d.getItem("none"));
        assertEquals(2, d.getCount());

        // The key view is live and keeps the order of addition.
        var seen = new ArrayList<String>();
        try (var en = keys.GetEnumerator()) { while (en.MoveNext()) seen.add(en.getCurrent()); }
        assertEquals(List.of("Key", "other"), seen);
        assertThrows(ArgumentNullException.class, () -> d.Add(null, 0));
    }
}

/*
 * Tests the primitive lists for each element type, YieldingEnumerable, lazy concatenation, mapping
 * and slicing in CollectionManipulations, the java Map wrapper over Dictionary, and the comparator
 * adapter. The KINDS table lets the single generic Exercise method run identical checks on seven
 * list types, each both plain and synchronized. Capacity reads the length of the backing array by
 * reflection, so growth and trimming can be checked directly.
 */
package com.github.ixvivan.basemodslib.utils.collections;

import com.github.ixvivan.DotNetLayer.System.ArgumentException;
import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.ArgumentOutOfRangeException;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.Dictionary;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerator;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IList;
import com.github.ixvivan.DotNetLayer.System.InvalidOperationException;
import com.github.ixvivan.basemodslib.utils.ISynchronizedByObject;
import com.github.ixvivan.basemodslib.utils.collections.comparers.JavaComparatorComparer;
import com.github.ixvivan.basemodslib.utils.collections.helpers.WrappedJavaMapFromIDictionary;
import com.github.ixvivan.basemodslib.utils.collections.projections.*;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.function.Supplier;

import static org.junit.jupiter.api.Assertions.*;

class CollectionsTest
{
    /** How to build one kind of primitive list, three distinct values of it, and an array of its primitive type. */
    private record Kind<B>(Supplier<IList<B>> plain, Supplier<IList<B>> sync, Function<IList<B>, IList<B>> copy,
                           Function<IList<B>, IList<B>> syncCopy, List<B> values, IntFunction<Object> array) {}

    /**
     * Each entry gives the plain and synchronized constructors and the two copy constructors. The
     * copies cast the list to the kind's enumerable interface, because IList<B> is not statically
     * that type. Each entry also gives three distinct values and a factory such as byte[]::new,
     * which returns Object because primitive arrays cannot be generic.
     */
    private static final List<Kind<?>> KINDS = List.of(
            new Kind<Byte>(ByteList::new, ByteList::CreateSynchronized, l -> new ByteList((IByteEnumerable) l),
                    l -> ByteList.CreateSynchronized((IByteEnumerable) l), List.of((byte) 1, (byte) 2, (byte) 3), byte[]::new),
            new Kind<Character>(CharList::new, CharList::CreateSynchronized, l -> new CharList((ICharEnumerable) l),
                    l -> CharList.CreateSynchronized((ICharEnumerable) l), List.of('a', 'b', 'c'), char[]::new),
            new Kind<Short>(ShortList::new, ShortList::CreateSynchronized, l -> new ShortList((IShortEnumerable) l),
                    l -> ShortList.CreateSynchronized((IShortEnumerable) l), List.of((short) 1, (short) 2, (short) 3), short[]::new),
            new Kind<Integer>(IntList::new, IntList::CreateSynchronized, l -> new IntList((IIntEnumerable) l),
                    l -> IntList.CreateSynchronized((IIntEnumerable) l), List.of(1, 2, 3), int[]::new),
            new Kind<Long>(LongList::new, LongList::CreateSynchronized, l -> new LongList((ILongEnumerable) l),
                    l -> LongList.CreateSynchronized((ILongEnumerable) l), List.of(1L, 2L, 3L), long[]::new),
            new Kind<Float>(FloatList::new, FloatList::CreateSynchronized, l -> new FloatList((IFloatEnumerable) l),
                    l -> FloatList.CreateSynchronized((IFloatEnumerable) l), List.of(1f, 2f, 3f), float[]::new),
            new Kind<Double>(DoubleList::new, DoubleList::CreateSynchronized, l -> new DoubleList((IDoubleEnumerable) l),
                    l -> DoubleList.CreateSynchronized((IDoubleEnumerable) l), List.of(1d, 2d, 3d), double[]::new));

    private static <T> List<T> ToList(IEnumerable<T> enumerable)
    {
        List<T> result = new ArrayList<>();
        try (IEnumerator<T> en = enumerable.GetEnumerator()) { while (en.MoveNext()) result.add(en.getCurrent()); }
        return result;
    }

    /**
     * GetArrayReference is not public, so it is made accessible first. Array.getLength works for
     * any primitive array type.
     */
    private static int Capacity(Object list) throws Exception
    {
        Method m = BasePrimitiveList.class.getDeclaredMethod("GetArrayReference");
        m.setAccessible(true);
        return Array.getLength(m.invoke(list));
    }

    @Test
    void PrimitiveListsAddInsertRemoveCopyEnumerateAndCopyFromEnumerable() throws Exception
    {
        for (Kind<?> kind : KINDS) Exercise(kind);
    }

    private static <B> void Exercise(Kind<B> kind) throws Exception
    {
        // The values are distinct, so order and IndexOf results are unambiguous.
        B a = kind.values().get(0), b = kind.values().get(1), c = kind.values().get(2);
        // The plain and synchronized variants run the same steps, each starting from an empty
        // list.
        for (IList<B> list : List.of(kind.plain().get(), kind.sync().get()))
        {
            // The class name is passed as each assertion's message, so a failure names the list
            // type that broke.
            String name = list.getClass().getName();
            BasePrimitiveList base = (BasePrimitiveList) list;
            // Adding a and c, then inserting b at 1, gives a, b, c and exercises the shift of c.
            list.Add(a);
            list.Add(c);
            list.Insert(1, b);
            assertEquals(List.of(a, b, c), ToList(list), name);
            assertEquals(b, list.getItem(1), name);
            assertEquals(2, list.IndexOf(c), name);
            // With count 3, index 3 is out of range for a read. Insert accepts indexes up to the
            // count, so 4 is the first index it rejects.
            assertThrows(ArgumentOutOfRangeException.class, () -> list.getItem(3), name);
            assertThrows(ArgumentOutOfRangeException.class, () -> list.Insert(4, a), name);
            // A null boxed value has no primitive form, so Add rejects it.
            assertThrows(ArgumentNullException.class, () -> list.Add(null), name);

            // A four-slot array with a copy at offset 1 fills slots 1 to 3 and leaves slot 0 at
            // its default.
            Object array = kind.array().apply(4);
            base.CopyTo(array, 1);
            assertEquals(List.of(a, b, c), List.of(Array.get(array, 1), Array.get(array, 2), Array.get(array, 3)), name);
            assertThrows(ArgumentOutOfRangeException.class, () -> base.CopyTo(array, -1), name);

            // EnsureCapacity(40) on a list holding 3 elements must leave room for at least 3 + 40
            // = 43.
            base.EnsureCapacity(40);
            assertTrue(Capacity(list) >= 43, name);
            // The room check measures the destination, not the list's own array.
            assertThrows(ArgumentException.class, () -> base.CopyTo(kind.array().apply(3), 1), name);
            // After TrimExcess, the backing array is exactly as long as the count, 3.
            base.TrimExcess();
            assertEquals(3, Capacity(list), name);
            // A destination wider than the trimmed array, and a boxed one, take the values.
            Object wide = kind.array().apply(10);
            base.CopyTo(wide, 1);
            assertEquals(List.of(a, b, c), List.of(Array.get(wide, 1), Array.get(wide, 2), Array.get(wide, 3)), name);
            // An array of the wrapper class, for example Byte[]. Slot 0 stays null and the values
            // are boxed into slots 1 to 3.
            Object[] boxed = (Object[]) Array.newInstance(a.getClass(), 4);
            base.CopyTo(boxed, 1);
            assertEquals(Arrays.asList(null, a, b, c), Arrays.asList(boxed), name);
            assertThrows(ArgumentOutOfRangeException.class, () -> base.EnsureCapacity(-1), name);

            // Copies, plain and synchronized, hold every element of the source in order.
            assertEquals(List.of(a, b, c), ToList(kind.copy().apply(list)), name);
            IList<B> sync_copy = kind.syncCopy().apply(list);
            assertEquals(List.of(a, b, c), ToList(sync_copy), name);
            // The synchronized copy exposes the same lock object through GetSyncObject and through
            // getSyncRoot.
            assertSame(((ISynchronizedByObject) sync_copy).GetSyncObject(), ((BasePrimitiveList) sync_copy).getSyncRoot(), name);

            assertTrue(list.Remove(b), name);
            // b was already removed, so a second Remove reports false instead of throwing.
            assertFalse(list.Remove(b), name);
            // Removing index 0 drops a, leaving only c, so IndexOf(a) is -1.
            list.RemoveAt(0);
            assertEquals(List.of(c), ToList(list), name);
            assertEquals(-1, list.IndexOf(a), name);
        }
    }

    @Test
    void YieldingEnumerableYieldsInOrderBreaksRethrowsAndReleasesTheProducer() throws Exception
    {
        // The state is 3, and the producer calls Break when i reaches it, before yielding 3. Only
        // 0, 1 and 2 come out of the loop of ten.
        var until_state = new YieldingEnumerable<Integer, Integer>(3, data -> {
            for (int i = 0; i < 10; i++)
            {
                if (i == data.GetState()) data.Break();
                data.Yield(i);
            }
        });
        assertEquals(List.of(0, 1, 2), ToList(until_state));
        assertEquals(List.of(0, 1, 2), ToList(until_state), "each enumerator runs the producer again");

        // The state is unused, so null is passed.
        var failing = new YieldingEnumerable<Integer, Object>(null, data -> {
            data.Yield(1);
            throw new IllegalStateException("producer failed");
        });
        try (var en = failing.GetEnumerator())
        {
            assertTrue(en.MoveNext());
            assertEquals(1, en.getCurrent());
            // The producer's exception surfaces on the MoveNext after the already yielded 1, as
            // InvalidOperationException.
            assertThrows(InvalidOperationException.class, en::MoveNext);
        }

        // The latch is counted down only if the producer's loop runs all 1000 yields.
        CountDownLatch finished = new CountDownLatch(1);
        var endless = new YieldingEnumerable<Integer, Object>(null, data -> {
            for (int i = 0; i < 1000; i++) data.Yield(i);
            finished.countDown();
        });
        // This enumerator is not in try-with-resources, because Dispose is called explicitly after
        // reading only one element.
        var en = endless.GetEnumerator();
        assertTrue(en.MoveNext());
        en.Dispose();
        // Dispose must release the producer, so its remaining yields finish and the latch counts
        // down. The 10-second bound stops a producer that never finishes from hanging the test.
        assertTrue(finished.await(10, TimeUnit.SECONDS), "the producer ran to its end after Dispose");
    }

    @Test
    void ConcatenationAndMappingAreLazyComposeAndCheckSliceBounds()
    {
        IntList first = new IntList(), empty = new IntList(), last = new IntList();
        first.Add(1);
        first.Add(2);
        last.Add(3);
        // Empty sources at the start and in the middle are skipped, and the remaining elements
        // keep their order.
        BaseEnumerable<Integer> joined = CollectionManipulations.ConcatEnumerables(new ArrayView<IEnumerable<Integer>>(empty, first, empty, last));
        assertEquals(List.of(1, 2, 3), ToList(joined));
        // The second Slice argument is a length. Starting at 1 with length 5 on the three elements
        // yields only 2 and 3, because the concatenation has no count to check against.
        assertEquals(List.of(2, 3), ToList(joined.Slice(1, 5)), "an uncountable source is sliced up to its end");
        assertTrue(CollectionManipulations.IsEmpty(CollectionManipulations.ConcatEnumerables(new ArrayView<IEnumerable<Integer>>(empty, empty))));

        // Counts conversions, so each assertion shows exactly how many elements were converted.
        AtomicInteger calls = new AtomicInteger();
        BaseEnumerable<Integer> mapped = CollectionManipulations.MapTo(first, x -> { calls.incrementAndGet(); return x * 10; });
        assertEquals(0, calls.get(), "nothing is converted before enumeration");
        assertEquals(List.of(10, 20), ToList(mapped));
        // One full enumeration converts each of the two elements once.
        assertEquals(2, calls.get());
        // An indexable source gives an indexable result, which converts only the element read.
        assertEquals(20, ((ITraversableCollection<Integer>) mapped).GetItem(1));
        assertEquals(3, calls.get());

        // The conversions compose: 1 becomes 10, then "#11"; 2 becomes 20, then "#21". The result
        // stays indexable.
        BaseEnumerable<String> composed = mapped.ConvertAll(x -> "#" + (x + 1));
        assertEquals(List.of("#11", "#21"), ToList(composed));
        assertInstanceOf(ITraversableCollection.class, composed);
        // joined multiplied by 10 gives 10, 20, 30, which become strings. Slice(1, 2) then takes
        // "20" and "30".
        assertEquals(List.of("20", "30"), ToList(CollectionManipulations.MapTo(joined, x -> x * 10).ConvertAll(String::valueOf).Slice(1, 2)));

        assertEquals(List.of(20), ToList(mapped.Slice(1, 1)));
        // mapped has 2 elements, so start 1 with length 2 would need index 2 and is refused.
        // Slice(1, 1) above fits.
        assertThrows(ArgumentException.class, () -> mapped.Slice(1, 2));
        assertThrows(ArgumentOutOfRangeException.class, () -> mapped.Slice(-1, 1));
        // A negative length is refused even on the concatenation, whose end is unknown.
        assertThrows(ArgumentOutOfRangeException.class, () -> joined.Slice(0, -1));
        assertTrue(CollectionManipulations.IsEmpty(CollectionManipulations.MapTo(empty, x -> x)));

        // A source empty at MapTo time stays live.
        List<String> words = new ArrayList<>();
        BaseEnumerable<Integer> lengths = CollectionManipulations.MapTo(CollectionManipulations.AsList(words), String::length);
        words.add("xyz");
        words.add("pq");
        // 3 and 2 are the lengths of "xyz" and "pq", which were added after MapTo was called.
        assertEquals(List.of(3, 2), ToList(lengths));
    }

    @Test
    void WrappedJavaMapAndSetWriteThroughToTheDictionaryAndComparatorComparer()
    {
        Dictionary<String, Integer> dictionary = new Dictionary<>(4);
        // The map writes straight to the dictionary, as the count check below shows.
        Map<String, Integer> map = new WrappedJavaMapFromIDictionary<>(dictionary);
        // put returns the previous value: null for a new key, then 1 when "a" is overwritten.
        assertNull(map.put("a", 1));
        assertEquals(1, map.put("a", 2));
        map.put("b", 3);
        assertEquals(2, dictionary.getCount());
        assertEquals(2, map.get("a"));
        // A missing key gives null, not an exception.
        assertNull(map.get("z"));
        assertTrue(map.containsKey("b"));
        assertFalse(map.containsKey("z"));
        assertTrue(map.containsValue(3));
        // The value 1 was replaced by 2, so it is no longer contained.
        assertFalse(map.containsValue(1));
        assertEquals(Set.of("a", "b"), new HashSet<>(map.keySet()));
        assertTrue(map.keySet().contains("a"));
        // The key set supports reads but refuses removal.
        assertThrows(UnsupportedOperationException.class, () -> map.keySet().remove("a"));
        assertEquals(Set.of(2, 3), new HashSet<>(map.values()));
        assertEquals(Set.of(Map.entry("a", 2), Map.entry("b", 3)), new HashSet<>(map.entrySet()));
        assertTrue(map.entrySet().containsAll(List.of(Map.entry("a", 2), Map.entry("b", 3))));
        // Entry equality includes the value, so "a"=1 does not match the stored "a"=2.
        assertFalse(map.entrySet().containsAll(List.of(Map.entry("a", 1))));
        assertEquals(2, map.remove("a"));
        assertNull(map.remove("a"));
        assertEquals(Map.of("b", 3), Map.copyOf(map));
        // putAll replaces as put does; removeAll removes every listed entry that is present.
        map.putAll(Map.of("e", 5, "b", 100));
        assertEquals(Map.of("b", 100, "e", 5), Map.copyOf(map));
        // removeAll returns true if any listed entry was removed. "zz" is absent and is skipped,
        // while "e"=5 is removed.
        assertTrue(map.entrySet().removeAll(List.of(Map.entry("zz", 9), Map.entry("e", 5))));
        assertFalse(map.entrySet().removeAll(List.of(Map.entry("zz", 9))));
        assertEquals(Map.of("b", 100), Map.copyOf(map));

        // With reverseOrder, Compare(1, 2) is positive and equal values give 0.
        var comparer = new JavaComparatorComparer<Integer>(Comparator.reverseOrder());
        assertTrue(comparer.Compare(1, 2) > 0);
        assertEquals(0, comparer.Compare(2, 2));
        assertThrows(ArgumentNullException.class, () -> new JavaComparatorComparer<Integer>(null));
    }
}

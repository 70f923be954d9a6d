/*
 * Tests RandomUtils lookups over a list, and the adapters between IRandomSource and Minecraft's
 * RandomSource in both directions. Every source is deterministic, so a stream can be compared draw
 * for draw with a twin built from the same seed.
 */
package com.github.ixvivan.basemodslib.utils.random;

import com.github.ixvivan.DotNetLayer.System.ArgumentOutOfRangeException;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.XoroshiroRandomSource;
import org.junit.jupiter.api.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.SplittableRandom;

import static org.junit.jupiter.api.Assertions.*;

class RandomTest
{
    /**
     * Only GetSeed and NextLong are written here, so any other IRandomSource member must be a
     * default. SplittableRandom with a fixed seed always gives the same sequence, which makes
     * Source(n) and Source(n) twins.
     */
    private static IRandomSource Source(long seed)
    {
        SplittableRandom random = new SplittableRandom(seed);
        return new IRandomSource()
        {
            @Override
            public long GetSeed() { return seed; }

            @Override
            public long NextLong() { return random.nextLong(); }
        };
    }

    @Test
    void LookupPicksElementsOfItsListAndNothingFromAnEmptyOne()
    {
        List<String> list = List.of("a", "b", "c");
        IRandomLookup<String> lookup = RandomUtils.CreateLookup(Source(1), list);
        Set<String> seen = new HashSet<>();
        // With 60 draws over three elements, missing one is very unlikely, and the fixed seed
        // makes the outcome the same on every run.
        for (int i = 0; i < 60; i++) seen.add(lookup.GetRandomElement().orElseThrow());
        assertEquals(Set.copyOf(list), seen);
        assertEquals(Optional.empty(), RandomUtils.CreateLookup(Source(1), List.of()).GetRandomElement());
        // A bound of 0 leaves no valid value, so the call throws instead of returning one.
        assertThrows(ArgumentOutOfRangeException.class, () -> RandomUtils.NextPositiveIntInRangeExclusive(Source(1), 0));
    }

    @Test
    void MinecraftInteropBothWays()
    {
        IRandomSource from_minecraft = MinecraftRandomSourceInterop.ToIRandomSource(new XoroshiroRandomSource(5, 6));
        XoroshiroRandomSource twin = new XoroshiroRandomSource(5, 6);
        // The wrapper passes NextLong through unchanged, so it matches a twin with the same seeds.
        assertEquals(twin.nextLong(), from_minecraft.NextLong());
        assertEquals(twin.nextLong(), from_minecraft.NextLong());

        RandomSource to_minecraft = MinecraftRandomSourceInterop.ToMinecraftRandomSource(Source(7));
        IRandomSource expected = Source(7);
        // The first long passes straight through; nextInt and nextDouble are checked only for
        // range, not for exact values.
        assertEquals(expected.NextLong(), to_minecraft.nextLong());
        for (int i = 0; i < 500; i++)
        {
            int value = to_minecraft.nextInt(7);
            assertTrue(value >= 0 && value < 7, "nextInt(7) gave " + value);
            double fraction = to_minecraft.nextDouble();
            assertTrue(fraction >= 0 && fraction < 1, "nextDouble gave " + fraction);
        }
        // The expected exception is the DotNetLayer ArgumentOutOfRangeException, the same one
        // NextPositiveIntInRangeExclusive throws, rather than an IllegalArgumentException.
        assertThrows(ArgumentOutOfRangeException.class, () -> to_minecraft.nextInt(0));
        assertTrue(Double.isFinite(to_minecraft.nextGaussian()));

        // A fork takes two values to seed itself; drawing from it afterwards leaves the parent alone.
        RandomSource parent = MinecraftRandomSourceInterop.ToMinecraftRandomSource(Source(9));
        IRandomSource parent_twin = Source(9);
        RandomSource fork = parent.fork();
        long fork_first = fork.nextLong();
        for (int i = 0; i < 10; i++) fork.nextLong();
        // The twin skips the two longs the fork consumed, so a match on the next long proves the
        // ten draws from the fork did not advance the parent.
        parent_twin.NextLong();
        parent_twin.NextLong();
        assertEquals(parent_twin.NextLong(), parent.nextLong());
        // The fork's stream is not the parent's stream restarted from seed 9.
        assertNotEquals(fork_first, Source(9).NextLong());
    }
}

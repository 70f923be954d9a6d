package com.github.ixvivan.basemodslib.utils.random;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.github.ixvivan.basemodslib.utils.annotations.APIStatus;
import com.github.ixvivan.basemodslib.utils.annotations.MinecraftDependentFeature;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.MarsagliaPolarGaussian;
import net.minecraft.world.level.levelgen.PositionalRandomFactory;
import net.minecraft.world.level.levelgen.XoroshiroRandomSource;

/// <summary>
/// Contains methods for translating from Minecraft random data sources to the Base Mods lib system .
/// </summary>
@MinecraftDependentFeature
@APIStatus( Status = APIStatus.Status.STABLE , Since = "1.0.42-beta9" )
public final class MinecraftRandomSourceInterop
{
    private MinecraftRandomSourceInterop() { }

    /*
        This class is a bridge that essentially only translates method invocations to the source
        from which it depends .
     */
    private static final class MinecraftToIRandomSource implements IRandomSource
    {
        private final RandomSource random;

        public MinecraftToIRandomSource( RandomSource random)
        {
            this.random = random;
        }

        /**
         * Every instance of this wrapper reports 0 as its seed.
         */
        @Override
        public long GetSeed()
        {
            // Exchange source does not allow to enumerate this value .
            return 0;
        }

        @Override
        public long NextLong() { return random.nextLong(); }
    }

    /*
        Identically to the above , this class also is a bridge translation layer but works
        in the opposite direction .
     */
    private static final class IRandomSourceToMinecraft implements RandomSource
    {
        private final IRandomSource random;
        private final MarsagliaPolarGaussian gaussian_generation;

        public IRandomSourceToMinecraft( IRandomSource random )
        {
            this.random = random;
            // The generator is given this wrapper, so Gaussian draws consume values from the same
            // wrapped source as the other draws.
            this.gaussian_generation = new MarsagliaPolarGaussian(this);
        }

        /**
         * The wrapped source cannot be reseeded, so two wrappers given the same seed need not
         * produce the same sequence afterwards. A seed of 0 draws nothing. Any other seed draws at
         * most 128 values, and the subtraction wraps silently on overflow.
         */
        @Override
        public void setSeed(long seed)
        {
            // WE CANNOT set any seed to the source .

            // So the only thing that we can do here is pumping data out of the source,
            // subtracting each value from the input until it reaches zero .
            // In the worst case , it will simply pump 128 times data out of the source.

            int iterations = 128;

            while ( seed != 0 && iterations-- > 0 )
                seed -= random.NextLong(); // Pump out data until the input param reaches at the desired value .
        }

        @Override public long nextLong() { return random.NextLong(); }

        @Override public int nextInt() { return RandomUtils.NextInt( random ); }

        @Override public float nextFloat() { return RandomUtils.NextFloat( random ); }

        @Override public double nextDouble() { return RandomUtils.NextDouble( random ); }

        @Override public boolean nextBoolean() { return RandomUtils.NextBoolean( random ); }

        @Override public double nextGaussian() { return gaussian_generation.nextGaussian(); }

        @Override public int nextInt(int bound) { return RandomUtils.NextPositiveIntInRangeExclusive( random , bound ); }

        /**
         * Consumes two longs from the wrapped source to seed the child. After that the child is
         * independent and does not advance this source.
         */
        @Override public RandomSource fork() { return new XoroshiroRandomSource( random.NextLong() , random.NextLong() ); }

        @Override
        public PositionalRandomFactory forkPositional()
        {
            // Like fork, this takes two longs from the source, so each call advances it.
            return new XoroshiroRandomSource.XoroshiroPositionalRandomFactory( random.NextLong() , random.NextLong() );            
        }
    }

    /// <summary>
    /// Creates a new <see cref="IRandomSource"/> based on the <paramref name="random" /> random value source .
    /// </summary>
    /// <param name="random">The source to use as an entropy source to the returned <see cref="IRandomSource"/> instance .</param>
    /// <returns>An <see cref="IRandomSource"/> instance .</returns>
    /// <exception cref="ArgumentNullException">The <paramref name="random" /> is <c>null</c>.</exception>
    /// <remarks>Any changes of the entropy source <c>random</c> will be reflected to the returned <see cref="IRandomSource"/> instance .</remarks>
    public static @NotNull IRandomSource ToIRandomSource(RandomSource random) throws ArgumentNullException
    {
        // A null source is rejected here instead of failing later on the first draw.
        ArgumentNullException.ThrowIfNull( random , "random" ); return new MinecraftToIRandomSource(random);
    }

    /// <summary>
    /// Creates a new <see cref="RandomSource"/> based on the <paramref name="random" /> random value source .
    /// </summary>
    /// <param name="random">The source to use as an entropy source to the returned <see cref="RandomSource"/> instance .</param>
    /// <returns>An <see cref="RandomSource"/> instance .</returns>
    /// <exception cref="ArgumentNullException">The <paramref name="random" /> is <c>null</c>.</exception>
    /// <remarks>Any changes of the entropy source <c>random</c> will be reflected to the returned <see cref="RandomSource"/> instance .</remarks>
    public static @NotNull RandomSource ToMinecraftRandomSource( IRandomSource random ) throws ArgumentNullException
    {
        // A null source is rejected here, before the Gaussian generator is built around the
        // wrapper.
        ArgumentNullException.ThrowIfNull( random , "random" ); return new IRandomSourceToMinecraft(random);
    }
}

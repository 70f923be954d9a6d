/*
 * Tests that the JSON, NBT and fast-binary encoder and decoder pipelines round-trip values through
 * files, async file calls and caller-owned streams. Each test encodes a value with a codec,
 * decodes it with the matching decoder pipeline and compares the result, either field by field or
 * by equality. Palette and its codec supply a record with a required string, a list of colors and
 * an optional string. PASSTHROUGH lets a raw fast-binary tree travel through a pipeline without a
 * record codec. The JSON test also pins which exception each kind of failure surfaces as, both on
 * direct calls and through joined futures.
 */
package com.github.ixvivan.basemodslib.codecs.pipelines;

import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerator;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.List;
import com.github.ixvivan.basemodslib.codecs.CodecUtils;
import com.github.ixvivan.basemodslib.fastbinaryformat.BinaryFormatEntry;
import com.github.ixvivan.basemodslib.fastbinaryformat.FastBinaryFormatOps;
import com.github.ixvivan.basemodslib.utils.collections.codec_support.ListCodec;
import com.github.ixvivan.basemodslib.utils.color.ColorHelpers;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.Encoder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.CompletionException;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.*;

class PipelinesTest
{
    /** A record with a string, a list of ARGB records (maps) and an optional string. */
    private record Palette(String name, List<Integer> colors, Optional<String> note) {}

    /**
     * Combines three field codecs with the record constructor. Because the note uses
     * optionalFieldOf, Optional.empty() writes no "note" key, and a missing key decodes back to
     * empty. Each color int goes through the ARGB record codec, so the JSON form of a color is an
     * object of channels rather than a number.
     */
    private static final Codec<Palette> PALETTE = CodecUtils.CreateCodecDirect(
            Codec.STRING.fieldOf("name").forGetter(Palette::name),
            new ListCodec<>(ColorHelpers.ARGB_RECORD_CODEC).fieldOf("colors").forGetter(Palette::colors),
            Codec.STRING.optionalFieldOf("note").forGetter(Palette::note),
            Palette::new);

    /**
     * The name is always "sunset". The varargs are copied in order into a list sized to their
     * count, so NewPalette(Optional.empty(), 0x01020304) yields exactly one color.
     */
    private static Palette NewPalette(Optional<String> note, int... colors)
    {
        List<Integer> list = new List<>(colors.length);
        for (int c : colors) list.Add(c);
        return new Palette("sunset", list, note);
    }

    /**
     * Colors are compared as java.util lists built by Items, so the check depends only on element
     * values and their order.
     */
    private static void AssertPalette(Palette expected, Palette actual)
    {
        assertEquals(expected.name(), actual.name());
        assertEquals(expected.note(), actual.note());
        assertEquals(Items(expected.colors()), Items(actual.colors()));
    }

    /**
     * The enumerator is disposed by try-with-resources even if MoveNext or getCurrent throws
     * partway through.
     */
    private static java.util.List<Integer> Items(List<Integer> list)
    {
        java.util.List<Integer> items = new ArrayList<>();
        try (IEnumerator<Integer> en = list.GetEnumerator())
        {
            while (en.MoveNext()) items.add(en.getCurrent());
        }
        return items;
    }

    /** Encodes to and decodes from streams that must be left open. */
    private static <T, V> V StreamRoundTrip(EncoderPipeline<T> encoder, DecoderPipeline<T> decoder, Codec<V> codec, V value) throws Exception
    {
        // Holds the flags set by the overridden close methods: index 0 for the output stream and
        // index 1 for the input stream. An array is used because the anonymous subclasses can
        // write into it but cannot reassign a captured local.
        boolean[] closed = new boolean[2];
        // ByteArrayOutputStream.close has no effect, so overriding it only records whether it was
        // called. toByteArray still returns the data afterwards.
        ByteArrayOutputStream out = new ByteArrayOutputStream() { @Override public void close() { closed[0] = true; } };
        encoder.Encode(value, codec, out);
        // The decoder reads exactly the bytes the encoder just produced, with nothing before or
        // after them.
        ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray()) { @Override public void close() { closed[1] = true; } };
        V result = decoder.Decode(codec, in);
        // Both flags are checked only after both calls, so a close by either pipeline fails the
        // round trip.
        assertFalse(closed[0] || closed[1], "a pipeline closed the caller's stream");
        return result;
    }

    @Test
    void JsonPipelineRoundTripsRecordsAndReportsErrors(@TempDir Path dir) throws Exception
    {
        JsonEncoderPipeline encoder = new JsonEncoderPipeline();
        JsonDecoderPipeline decoder = new JsonDecoderPipeline();
        // Two colors with different alpha bytes, 0xFF and 0x80, plus a present note, so both the
        // alpha channel and a filled optional must survive the trip.
        Palette palette = NewPalette(Optional.of("warm"), 0xFFFF8000, 0x80112233);
        Path file = dir.resolve("palette.json");

        encoder.EncodeToFile(palette, PALETTE, file);
        AssertPalette(palette, decoder.DecodeFromFile(PALETTE, file));
        // The second value has no note and is written over the same file through the async call.
        // This checks that the absent optional comes back empty and that the async path replaces
        // the file.
        Palette no_note = NewPalette(Optional.empty(), 0x01020304);
        encoder.EncodeToFileAsync(no_note, PALETTE, file).join();
        AssertPalette(no_note, decoder.DecodeFromFileAsync(PALETTE, file).join());
        AssertPalette(palette, StreamRoundTrip(encoder, decoder, PALETTE, palette));
        // A value the encoder refuses leaves the saved file as it was.
        Encoder<Palette> refusing = new Encoder<>()
        {
            // Every call returns an error DataResult with the message "refused", whatever the
            // input or format.
            @Override
            public <T> DataResult<T> encode(Palette input, DynamicOps<T> ops, T prefix) { return DataResult.error(() -> "refused"); }
        };
        // On the direct call the error result surfaces as ErrorDataResultException. On the async
        // call it reaches the caller wrapped in CompletionException from join.
        assertThrows(ErrorDataResultException.class, () -> encoder.EncodeToFile(palette, refusing, file));
        assertThrows(CompletionException.class, () -> encoder.EncodeToFileAsync(palette, refusing, file).join());
        // The file still decodes to no_note, the last successful write, so neither refused encode
        // touched it.
        AssertPalette(no_note, decoder.DecodeFromFile(PALETTE, file));

        // The array and the object are left unclosed. This is a syntax error, reported as
        // JsonException and kept distinct from codec errors.
        Files.writeString(file, "{ \"name\": \"sunset\", \"colors\": [ ");
        assertThrows(JsonException.class, () -> decoder.DecodeFromFile(PALETTE, file));

        // This JSON parses, but the color codec refuses a red channel of 300. The error therefore
        // comes from the codec, as ErrorDataResultException, and its message must name the
        // offending value.
        Files.writeString(file, "{ \"name\": \"sunset\", \"colors\": [ { \"red\": 300, \"green\": 0, \"blue\": 0 } ] }");
        ErrorDataResultException refused = assertThrows(ErrorDataResultException.class, () -> decoder.DecodeFromFile(PALETTE, file));
        assertTrue(refused.getMessage().contains("300"));

        // The "missing" folder is never created, so both reading and writing this path fail with
        // an I/O error.
        Path missing = dir.resolve("missing").resolve("palette.json");
        CompletionException read_failure = assertThrows(CompletionException.class, () -> decoder.DecodeFromFileAsync(PALETTE, missing).join());
        // An async I/O failure arrives as a CompletionException whose cause is
        // AsyncIOErrorException, not the raw I/O exception.
        assertInstanceOf(AsyncIOErrorException.class, read_failure.getCause());
        CompletionException write_failure = assertThrows(CompletionException.class, () -> encoder.EncodeToFileAsync(palette, PALETTE, missing).join());
        assertInstanceOf(AsyncIOErrorException.class, write_failure.getCause());
    }

    @Test
    void NbtPipelineRoundTripsPlainAndGzip(@TempDir Path dir) throws Exception
    {
        Palette palette = NewPalette(Optional.of("cold"), 0xFF0000FF, 0x7F00FFFF);
        // The same file and stream checks run once uncompressed and once with gzip.
        for (boolean gzip : new boolean[] { false, true })
        {
            // The flag is part of the file name, so each run writes its own file.
            Path file = dir.resolve("palette" + gzip + ".nbt");
            new NBTEncoderPipeline(gzip).EncodeToFile(palette, PALETTE, file);
            // The decoder gets the same gzip flag as the encoder that wrote the file. Its first
            // argument is passed as null here.
            AssertPalette(palette, new NBTDecoderPipeline(null, gzip).DecodeFromFile(PALETTE, file));
            AssertPalette(palette, StreamRoundTrip(new NBTEncoderPipeline(gzip), new NBTDecoderPipeline(null, gzip), PALETTE, palette));
        }
    }

    /** Passes a value of the fast binary format through any other format unchanged. */
    private static final Codec<BinaryFormatEntry> PASSTHROUGH = new Codec<>()
    {
        @Override
        public <T> DataResult<Pair<BinaryFormatEntry, T>> decode(DynamicOps<T> ops, T input)
        {
            // Converts the input from the caller's format into a BinaryFormatEntry tree. It
            // returns ops.empty() as the unconsumed remainder, so the whole input counts as read.
            return DataResult.success(Pair.of(ops.convertTo(FastBinaryFormatOps.INSTANCE, input), ops.empty()));
        }

        @Override
        public <T> DataResult<T> encode(BinaryFormatEntry input, DynamicOps<T> ops, T prefix)
        {
            // Converts the entry into the caller's format and merges it into the prefix as a
            // primitive. With the usual empty prefix at top level, the result is just the
            // converted value.
            return ops.mergeToPrimitive(prefix, FastBinaryFormatOps.INSTANCE.convertTo(ops, input));
        }
    };

    @Test
    void FastBinaryPipelineRoundTripsNestedMapsAndListsOfEveryKind(@TempDir Path dir) throws Exception
    {
        FastBinaryFormatOps ops = FastBinaryFormatOps.INSTANCE;
        // A map with an int key mapped to an empty value and a string key mapped to a boolean.
        // This covers non-string keys and empty values inside nested maps.
        BinaryFormatEntry inner = ops.createMap(Stream.of(
                Pair.of(ops.createInt(7), ops.empty()),
                Pair.of(ops.createString("flag"), ops.createBoolean(true))));
        // One list holds every numeric width at a value that needs that width: -1 fits a byte, 300
        // needs a short, -70000 needs an int, 1 << 40 needs a long, 0.25 is exact as a float, and
        // -1e300 exceeds float range. The "mixed" list holds a non-ASCII string, the nested map
        // and an empty list. The last pair uses an empty map as a key with an empty-string value.
        BinaryFormatEntry value = ops.createMap(Stream.of(
                Pair.of(ops.createString("numbers"), ops.createList(Stream.of(ops.createByte((byte) -1), ops.createShort((short) 300),
                        ops.createInt(-70000), ops.createLong(1L << 40), ops.createFloat(0.25f), ops.createDouble(-1e300)))),
                Pair.of(ops.createString("mixed"), ops.createList(Stream.of(ops.createString("ünïcödé"), inner, ops.emptyList()))),
                Pair.of(ops.emptyMap(), ops.createString(""))));
        for (boolean gzip : new boolean[] { false, true })
        {
            Path file = dir.resolve("value" + gzip + ".fbf");
            new FBFEncoderPipeline(gzip).EncodeToFile(value, PASSTHROUGH, file);
            BinaryFormatEntry loaded = new FBFDecoderPipeline(gzip).DecodeFromFile(PASSTHROUGH, file);
            // Compares whole trees with equals, so any lost type, key or element order fails here.
            assertEquals(value, loaded);
            assertEquals(value, StreamRoundTrip(new FBFEncoderPipeline(gzip), new FBFDecoderPipeline(gzip), PASSTHROUGH, value));
        }
    }
}

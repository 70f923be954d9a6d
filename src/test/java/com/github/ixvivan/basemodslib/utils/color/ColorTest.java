/*
 * Checks the integer ARGB helpers of ColorHelpers and a few Colors constants against fixed
 * expected values, then checks ColorHelpers.ARGB_CODEC. The codec cases cover decoding a channel
 * map or a plain int from a JSON file through JsonDecoderPipeline, decoding an NBT compound whose
 * channels use mixed number tag types, reporting out-of-range channels as errors, and encoding a
 * color back as one int in JSON and NBT. The first getters show that colors are packed as
 * 0xAARRGGBB throughout.
 */
package com.github.ixvivan.basemodslib.utils.color;

import com.github.ixvivan.basemodslib.codecs.pipelines.JsonDecoderPipeline;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.NbtOps;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

class ColorTest
{
    @Test
    void ChannelsConversionsAndMixing()
    {
        // Every channel of 0x11223344 has a different value, so a swapped or misplaced byte shows
        // up in each assertion below.
        int c = 0x11223344;
        assertEquals(0x11, ColorHelpers.GetAlpha(c));
        assertEquals(0x22, ColorHelpers.GetRed(c));
        assertEquals(0x33, ColorHelpers.GetGreen(c));
        assertEquals(0x44, ColorHelpers.GetBlue(c));
        assertEquals(c, ColorHelpers.CreateARGB(0x11, 0x22, 0x33, 0x44));
        assertEquals(0x223344, ColorHelpers.GetRGB(c));
        assertEquals(0x223344, ColorHelpers.CreateRGB(0x22, 0x33, 0x44));
        // An RGB int gains full alpha 0xFF when it is widened to ARGB.
        assertEquals(0xFF223344, ColorHelpers.RGBToARGB(0x223344));
        // BGRA reverses all four bytes, while ABGR below keeps alpha on top and reverses only red,
        // green and blue.
        assertEquals(0x44332211, ColorHelpers.CreateBGRA(c));
        assertEquals(c, ColorHelpers.BGRAToARGB(0x44332211));
        assertEquals(0x11443322, ColorHelpers.CreateABGR(c));
        assertEquals(c, ColorHelpers.ABGRToARGB(0x11443322));
        // Invert flips alpha as well as the colors: 0xFF becomes 0x00 and 0x10 becomes 0xEF.
        assertEquals(0x00EFDFCF, ColorHelpers.Invert(0xFF102030));
        // The int overload masks rather than clamps: 300 & 0xFF = 44 = 0x2C per channel. The float
        // overload on the next line turns 1.5 into Colors.White.
        assertEquals(0xFF2C2C2C, ColorHelpers.CreateGrayColor(300));
        assertEquals(Colors.White, ColorHelpers.CreateGrayColor(1.5f));
        // Plain grayscale is the truncated mean of the channels: (0x0A + 0x14 + 0x1F) / 3 = 61 / 3
        // = 20 = 0x14.
        assertEquals(0xFF141414, ColorHelpers.Grayscale(0xFF0A141F));
        // The weighted form turns pure red into 0x4C (76), about 0.3 of full red, so red carries a
        // weight near 0.3.
        assertEquals(0xFF4C4C4C, ColorHelpers.GrayscaleWeighted(0xFFFF0000));
        // Alpha 0x80 becomes the brightness of each channel, and the result is opaque.
        assertEquals(0xFF808080, ColorHelpers.TreatAlphaAsBrightness(0x80FFFFFF));
        // Channels multiply as fractions of 255: 0x80 * 0x80 / 255 ≈ 64 = 0x40, and 0xFF alpha
        // stays 0xFF.
        assertEquals(0xFF404040, ColorHelpers.Multiply(0xFF808080, 0xFF808080));
        // Each channel sum is capped at 0xFF: alpha 0x80 + 0x80 and red 0xF0 + 0x20 both cap,
        // green stays 0, and blue 0x10 + 0x10 = 0x20.
        assertEquals(0xFFFF0020, ColorHelpers.AddSafe(0x80F00010, 0x80200010));
        // Each channel difference is floored at 0; only red, 0x20 - 0x10 = 0x10, stays above zero.
        assertEquals(0x00100000, ColorHelpers.SubtractSafe(0x10203040, 0x20103050));
        // 200 * 1.5 = 300, which is clamped to 255.
        assertEquals(255, ColorHelpers.ScaleColorChannel(200, 1.5f));
        // Alpha is scaled too, and results truncate: 0xFF * 0.5 = 127.5 gives 0x7F, and 0x80 gives
        // 0x40.
        assertEquals(0x7F402010, ColorHelpers.ScaleARGB(0xFF804020, 0.5f));
        assertEquals(0xFF808080, ColorHelpers.Lerp(0.5f, Colors.Black, Colors.White));
        // Floats in 0..1 map to 0..255 in A, R, G, B order, and 0.5 gives 0x7F, so 127.5 is
        // truncated.
        assertEquals(0xFFFF007F, ColorHelpers.CreateARGB(1f, 1f, 0f, 0.5f));
        // Out-of-range inputs clamp: -1 gives 0, and 300 gives 1.0.
        assertEquals(0, ColorHelpers.FloatColorChannelTo8BitColor(-1f));
        assertEquals(1f, ColorHelpers.Color8BitToFloatColor(300));
        assertEquals(0, ColorHelpers.GetAlpha(Colors.Transparent));
        assertEquals(0x0000CD, ColorHelpers.GetRGB(Colors.MediumBlue));
        assertEquals(0xF0E68C, ColorHelpers.GetRGB(Colors.Khaki));
    }

    @Test
    void ArgbCodecReadsJsonFilesAndNbtAndWritesAnInt(@TempDir Path dir) throws Exception
    {
        // Numbers read from a file are gson LazilyParsedNumbers; 0.5 is a fraction, alpha defaults to 255.
        Path file = dir.resolve("color.json");
        Files.writeString(file, "{ \"red\": 255, \"green\": 0.5, \"blue\": 16 }");
        // Red 255 and blue 16 are read as byte values, but green 0.5 is a fraction of 255 that
        // gives 0x7F, so the result is 0xFFFF7F10.
        assertEquals(0xFFFF7F10, new JsonDecoderPipeline().DecodeFromFile(ColorHelpers.ARGB_CODEC, file));
        // A bare number is the whole packed int: -16711936 is 0xFF00FF00 in two's complement.
        Files.writeString(file, "-16711936");
        assertEquals(0xFF00FF00, new JsonDecoderPipeline().DecodeFromFile(ColorHelpers.ARGB_CODEC, file));

        CompoundTag tag = new CompoundTag();
        // Byte, long and int tags all read as byte values, while the float tag 0.5 is again a
        // fraction, so the result is alpha 0x10, red 1, green 2 and blue 0x7F.
        tag.put("alpha", ByteTag.valueOf((byte) 16));
        tag.put("red", LongTag.valueOf(1));
        tag.put("green", IntTag.valueOf(2));
        tag.put("blue", FloatTag.valueOf(0.5f));
        assertEquals(0x1001027F, ColorHelpers.ARGB_CODEC.parse(NbtOps.INSTANCE, tag).result().orElseThrow());

        JsonObject json = new JsonObject();
        // Both red 256 and blue 1.5 are out of range, but only the red message is checked until
        // red is reset.
        json.addProperty("red", 256);
        json.addProperty("green", 0);
        json.addProperty("blue", 1.5);
        DataResult<Integer> out_of_range = ColorHelpers.ARGB_CODEC.parse(JsonOps.INSTANCE, json);
        assertTrue(out_of_range.isError());
        assertTrue(out_of_range.error().orElseThrow().message().contains("The value 256 is not in the range [0..255]"));
        // With red back in range, the error comes from blue, which shows that fractional channels
        // are checked against [0..1].
        json.addProperty("red", 0);
        assertTrue(ColorHelpers.ARGB_CODEC.parse(JsonOps.INSTANCE, json).error().orElseThrow().message().contains("The value 1.5 is not in the range [0..1]"));

        // Encoding writes the packed int itself rather than a channel map, in both JSON and NBT.
        assertEquals(new JsonPrimitive(0x80112233), ColorHelpers.ARGB_CODEC.encodeStart(JsonOps.INSTANCE, 0x80112233).result().orElseThrow());
        assertEquals(IntTag.valueOf(0x80112233), ColorHelpers.ARGB_CODEC.encodeStart(NbtOps.INSTANCE, 0x80112233).result().orElseThrow());
    }
}

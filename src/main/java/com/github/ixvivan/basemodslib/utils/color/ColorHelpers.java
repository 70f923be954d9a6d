package com.github.ixvivan.basemodslib.utils.color;

import com.github.ixvivan.basemodslib.codecs.AlternativeCodec;
import com.github.ixvivan.basemodslib.codecs.CodecUtils;
import com.github.ixvivan.basemodslib.utils.Extensions;
import com.github.ixvivan.basemodslib.utils.annotations.Pure;
import com.mojang.serialization.Codec;

/// <summary>
/// <p>Contains various helper functions for manipulating ARGB color values .</p>
/// <p>ARGB word is a numeric constant representing an 8-bit representation
/// of the Alpha, Red, Green and Blue color channel. All color channel values represent an 8-bit unsigned integer value.
/// <b>NOTE:</b> The RGB value must not have the alpha set . The GetRGB covers this.</p>
/// </summary>
/// <remarks>
/// <p>As of now , the methods that have To in their name: Translate their return value to the second value .<br/>
/// For example: RGBToARGB translates the RGB value to ARGB . This is not a universal case and so be careful to verify that the methods do what they say !!</p>
/// </remarks>
public final class ColorHelpers
{
    private ColorHelpers() {}

    /**
     * Keeps the low 8 bits of a value, which is one color channel.
     */
    private static final int COLOR_CHANNEL_MASK = 0b11111111;

    // Shift Amounts for Color Parts
    private static final int ARGB_RED_SHIFT     = 16;
    private static final int ARGB_GREEN_SHIFT   = 8;
    private static final int ARGB_ALPHA_SHIFT   = 24;

    /**
     * The red, green and blue bytes without alpha.
     */
    private static final int RGB_MASK_ARGB = 0xFFFFFF;

    /**
     * Alpha is optional and defaults to 255, so a record without it is fully opaque. Each channel
     * passes through ColorChannelCodec, so the combining lambda only ever gets values in 0..255.
     * That matters because CreateARGB does not mask red, green or blue.
     */
    private static Codec<Integer> GetRecordCodec()
    {
        final ColorChannelCodec channelCodec = new ColorChannelCodec();
        return CodecUtils.CreateCodecDirect(
                channelCodec.optionalFieldOf( "alpha" , 255 ).forGetter(ColorHelpers::GetAlpha) ,
                channelCodec.fieldOf("red").forGetter(ColorHelpers::GetRed),
                channelCodec.fieldOf("green").forGetter(ColorHelpers::GetGreen),
                channelCodec.fieldOf("blue").forGetter(ColorHelpers::GetBlue),
                ( alpha , red , green , blue ) -> ColorHelpers.CreateARGB( alpha , red , green , blue ) );
    }

    /// <summary>
    /// A codec that is used to transfer color values in Minecraft as records with alpha, red, green and blue fields .
    /// </summary>
    public static final Codec<Integer> ARGB_RECORD_CODEC = GetRecordCodec();
    /// <summary>
    /// A codec that is used to transfer color values in Minecraft as records or integer literal values .
    /// </summary>
    public static final Codec<Integer> ARGB_CODEC = new AlternativeCodec<>( Codec.INT , ARGB_RECORD_CODEC );

    /// <summary>
    /// Gets the RGB value of this ARGB word. Has a valid value [0..16777215] or 0x000000..0xFFFFFF
    /// </summary>
    @Pure
    public static int GetRGB(int argb) { return RGB_MASK_ARGB & argb; }

    /// <summary>
    /// Translates an RGB value to an ARGB word with the alpha channel set to 255.
    /// </summary>
    /// <param name="rgb">The RGB value,</param>
    /// <returns>The fully opaque ARGB value of the input.</returns>
    @Pure
    public static int RGBToARGB(int rgb) { return CreateARGB(255, rgb); }
    /// <summary>
    /// Creates a new ARGB word using a separate alpha channel, the remaining of the input value is discarded.
    /// </summary>
    @Pure
    public static int CreateARGB(int alpha, int rgb) { return ( alpha << ARGB_ALPHA_SHIFT ) | RGB_MASK_ARGB & rgb; }
    /// <summary>
    /// Creates a new ARGB word from the given alpha , red , green and blue color parts.
    /// </summary>
    @Pure
    public static int CreateARGB(int alpha, int red, int green, int blue)
    {
        // Channels are not masked. Red must stay in 0..255 or it spills into alpha, e.g. red 256
        // sets the lowest alpha bit.
        return ( alpha << ARGB_ALPHA_SHIFT ) | ( red << ARGB_RED_SHIFT ) | ( green << ARGB_GREEN_SHIFT ) | blue;
    }
    /// <summary>
    /// Creates a new ARGB word from the given alpha , red , green and blue color channels.
    /// </summary>
    @Pure
    public static int CreateARGB(byte alpha, byte red, byte green, byte blue)
    {
        // Java bytes are signed, so the mask turns -128..-1 into 128..255, e.g. (byte)0xFF becomes
        // 255 rather than -1.
        return CreateARGB( COLOR_CHANNEL_MASK & alpha , COLOR_CHANNEL_MASK & red , COLOR_CHANNEL_MASK & green , COLOR_CHANNEL_MASK & blue );
    }
    /// <summary>
    /// Creates a new ARGB word from the given alpha , red , green and blue color float-32 values.
    /// </summary>
    /// <remarks>The provided input parts values must be in range [0..1].</remarks>
    @Pure
    public static int CreateARGB(float alpha , float red, float green,float blue)
    {
        // Each float is clamped to 0..255 before packing, so out-of-range inputs cannot spill into
        // neighbouring channels.
        return CreateARGB( FloatColorChannelTo8BitColor(alpha) , FloatColorChannelTo8BitColor(red) , FloatColorChannelTo8BitColor(green) ,
                FloatColorChannelTo8BitColor(blue) );
    }
    /// <summary>
    /// Creates a new RGB word from the given red , green and blue color parts.
    /// </summary>
    /// <remarks>The output of this function will have the alpha level set to 0. Otherwise this function is similar to <see cref="CreateARGB(int, int, int, int)" /> .</remarks>
    @Pure
    public static int CreateRGB(int red, int green, int blue) { return CreateARGB(0, red, green, blue); }
    /// <summary>
    /// Creates a new RGB word from the given red , green and blue color channels.
    /// </summary>
    /// <remarks>The output of this function will have the alpha level set to 0. Otherwise this function is similar to <see cref="CreateARGB(byte, byte, byte, byte)" /> .</remarks>
    @Pure
    public static int CreateRGB(byte red , byte green , byte blue) { return CreateARGB((byte) 0 , red , green , blue); }
    /// <summary>
    /// Creates a new RGB word from the given red , green and blue color float-32 values.
    /// </summary>
    /// <remarks>The provided input parts values must be in range [0..1].<br/>
    /// The output of this function will have the alpha level set to 0. Otherwise this function is similar to <see cref="CreateARGB(float, float, float, float)" /> .</remarks>
    @Pure
    public static int CreateRGB(float red , float green , float blue)
    {
        return CreateARGB( 0.0f , red , green , blue );
    }

    /// <summary>
    /// Creates a new BGRA word from the given ARGB word. Also see <seealso cref="BGRAToARGB(int)" />
    /// </summary>
    /// <param name="argb">The ARGB word to convert</param>
    /// <returns>The BGRA converted word</returns>
    @Pure
    public static int CreateBGRA( int argb ) { return ( GetBlue( argb ) << ARGB_ALPHA_SHIFT ) | ( GetGreen( argb ) << ARGB_RED_SHIFT ) | ( GetRed( argb ) << ARGB_GREEN_SHIFT ) | GetAlpha( argb ); }

    /// <summary>
    /// Converts the provided BGRA word to ARGB. Also see <seealso cref="CreateBGRA(int)" />
    /// </summary>
    /// <param name="bgra">The BGRA word to convert</param>
    /// <returns>The converted ARGB word</returns>
    @Pure
    public static int BGRAToARGB( int bgra )
    {
        // Reversing bytes twice restores the input, so this undoes CreateBGRA. The & 0xff after
        // each shift is needed because >> copies the sign bit.
        return ( ( ( bgra      ) & 0xff ) << ARGB_ALPHA_SHIFT ) |
               ( ( ( bgra >> 8  ) & 0xff ) << ARGB_RED_SHIFT   ) |
               ( ( ( bgra >> 16 ) & 0xff ) << ARGB_GREEN_SHIFT ) |
               ( ( ( bgra >> 24 ) & 0xff ) )                       ;
    }
    /// <summary>
    /// Creates a new ABGR word from the given ARGB word. Also see <seealso cref="ABGRToARGB(int)" />
    /// </summary>
    /// <param name="argb">The ARGB word to convert to ABGR word</param>
    /// <returns>The converted ABGR word</returns>
    @Pure
    public static int CreateABGR( int argb )
    {
        // Swaps red and blue and keeps alpha in place, e.g. 0x11223344 becomes 0x11443322.
        return (GetAlpha( argb ) << ARGB_ALPHA_SHIFT ) | 
               (GetBlue( argb ) << ARGB_RED_SHIFT   ) |
               (GetGreen( argb ) << ARGB_GREEN_SHIFT ) |
               GetRed( argb );
    }
    /// <summary>
    /// Converts the provided ABGR word to ARGB. Also see <seealso cref="CreateABGR(int)" />
    /// </summary>
    /// <param name="abgr">The ABGR word to convert to ARGB</param>
    /// <returns>The converted ARGB word</returns>
    @Pure
    public static int ABGRToARGB( int abgr )
    {
        // << binds tighter than |, so the green byte is shifted before being joined. The same
        // red/blue swap undoes CreateABGR.
        return ( ( (abgr & 0xff ) << ARGB_RED_SHIFT ) | ( ( abgr >> 8 ) & 0xff ) << ARGB_GREEN_SHIFT ) |
               ( ( ( abgr >> 24 ) & 0xff ) << ARGB_ALPHA_SHIFT ) |
               ( ( abgr >> 16 ) & 0xff );
    }

    /// <summary>
    /// Gets the alpha value that represents the provided color
    /// </summary>
    @Pure
    public static int GetAlpha(int argb) { return (argb >> ARGB_ALPHA_SHIFT) & COLOR_CHANNEL_MASK; }
    /// <summary>
    /// Gets the red value that represents the provided color
    /// </summary>
    @Pure
    public static int GetRed(int argb) { return (argb >> ARGB_RED_SHIFT) & COLOR_CHANNEL_MASK; }
    /// <summary>
    /// Gets the green value that represents the provided color
    /// </summary>
    @Pure
    public static int GetGreen(int argb) { return (argb >> ARGB_GREEN_SHIFT) & COLOR_CHANNEL_MASK; }
    /// <summary>
    /// Gets the blue value that represents the provided color
    /// </summary>
    @Pure
    public static int GetBlue(int argb) { return argb & COLOR_CHANNEL_MASK; }

    /// <summary>
    /// Inverts the provided color 
    /// </summary>
    @Pure
    public static int Invert(int argb)
    {
        // Alpha is inverted too, e.g. 0xFF102030 becomes 0x00EFDFCF, so an opaque color turns
        // fully transparent.
        return CreateARGB(
                255 - GetAlpha(argb),
                255 - GetRed(argb),
                255 - GetGreen(argb),
                255 - GetBlue(argb)
        );
    }

    /// <summary>
    /// Creates a grayscale color
    /// </summary>
    /// <param name="brightness">The brightness of the color from 0 to 255 (0 = black, 255 = white)</param>
    /// <returns>The grayscale color</returns>
    @Pure
    public static int CreateGrayColor(int brightness)
    {
        // This masks instead of clamping, so the value wraps: 256 becomes 0 and 300 becomes 44.
        brightness &= COLOR_CHANNEL_MASK;
        return CreateARGB(255, brightness, brightness, brightness);
    }
    /// <summary>
    /// Creates a grayscale color. This method cares to clear any intensity value that would be out
    /// of the [0..255] range for a color channel.
    /// </summary>
    /// <param name="brightness">The brightness of the color from 0 to 1 (0 = black , 1 = white)</param>
    /// <returns>The grayscale color</returns>
    @Pure
    public static int CreateGrayColor( float brightness )
    {
        // The float path clamps instead, so 1.5 gives 255.
        final int c = FloatColorChannelTo8BitColor( brightness );
        return CreateARGB( 255 , c , c , c );
    }

    /// <summary>
    /// Converts a color to a grayscale color
    /// </summary>
    /// <param name="argb">The color to convert</param>
    /// <returns>A color that as a grayscale colour preserve the same intensity of the alpha channel.</returns>
    @Pure
    public static int Grayscale( int argb )
    {
        // Integer division truncates, e.g. (10 + 20 + 31) / 3 = 20.
        final int c = (GetRed(argb) + GetGreen(argb) + GetBlue(argb)) / 3;
        return ColorHelpers.CreateARGB( GetAlpha( argb ) , c , c , c );
    }

    /// <summary>
    /// Converts a color to a grayscale color, but uses a more accurate method with weight values.
    /// </summary>
    /// <param name="argb">The input color</param>
    /// <returns>A color that represents an grayscale ARGB value of the provided input</returns>
    @Pure
    public static int GrayscaleWeighted(int argb)
    {
        // The cast truncates. Pure red 255 gives 76.5, which becomes a gray of 76.
        final int c = (int) ((GetRed(argb) * 0.3F) + (GetGreen(argb) * 0.59F) + (GetBlue(argb) * 0.11F));
        return ColorHelpers.CreateARGB(GetAlpha(argb), c, c, c);
    }

    /// <summary>
    /// <p>Treats the alpha value of a color as the brightness of the color</p>
    /// <p>Example: <c>ColorHelpers.CreateARGB( 128 , 0xffffff )</c> will produce a grey tone color at a brightness value of 50% .</p>
    /// </summary>
    /// <param name="argb">The input color</param>
    /// <returns>The color with the actual intensity fitting</returns>
    @Pure
    public static int TreatAlphaAsBrightness(int argb)
    {
        // Alpha is used as a factor over 255 and the result is always opaque, e.g. 0x80FFFFFF
        // gives 128 * 255 / 255 = 128 per channel, that is 0xFF808080.
        final int alpha = GetAlpha(argb);
        return CreateARGB(255, (alpha * GetRed(argb)) / 255, (alpha * GetGreen(argb)) / 255, (alpha * GetBlue(argb)) / 255);
    }

    /// <summary>
    /// <p>Produces a color which is the result of multiplying the 2 input colors channels</p>
    /// <p>The results represent integer division, it should combine only 2 colors .</p>
    /// </summary>
    /// <returns>Multiplication of the 2 colors</returns>
    /// <remarks><p>Values that are produced by this method represent real-time application of lighting to a color.<br/>
    ///    The second color (<paramref name="color_b" />) represents the actual lighting of the color (<paramref name="color_a" />) . It should have an alpha value of 255 .<br/>
    /// Applying directly <paramref name="color_b" /> to <paramref name="color_a" /> will actually give the lighted color ! .</p>
    /// <p><b>WARNING:</b> This method should <em>only be invoked for color data</em> . Any other data must not use this method for multiplying the colors .</p></remarks>
    @Pure
    public static int Multiply(int color_a, int color_b)
    {
        // The largest product is 255 * 255 = 65025, and dividing by 255 brings it back to 255, so
        // no channel overflows. A channel multiplied by 255 is unchanged. Division truncates: 128
        // * 128 / 255 = 64.
        return CreateARGB
        (
            GetAlpha(color_a) * GetAlpha(color_b) / 255,
            GetRed(color_a)   * GetRed(color_b)   / 255,
            GetGreen(color_a) * GetGreen(color_b) / 255,
            GetBlue(color_a)  * GetBlue(color_b)  / 255
        );
    }

    /// <summary>
    /// Adds 2 colors safely.<br/>
    /// On overflow the components will be truncated to the boundary values that are allowed for a color channel [0..255]
    /// </summary>
    /// <returns>The color that results from the combination of the 2 input colors.</returns>
    @Pure
    public static int AddSafe(int color_a, int color_b)
    {
        // Each sum lies in 0..510 before being capped at 0xFF, so no channel can spill into its
        // neighbour.
        return CreateARGB
        (
            Extensions.Min( GetAlpha(color_a) + GetAlpha(color_b) , 0xFF ),
            Extensions.Min( GetRed(color_a) + GetRed(color_b) , 0xFF ),
            Extensions.Min( GetGreen(color_a) + GetGreen(color_b) , 0xFF ),
            Extensions.Min( GetBlue(color_a)  + GetBlue(color_b) , 0xFF )
        );
    }

    /// <summary>
    /// Subtracts 2 colors safely<br/>
    /// On underflow the components will be truncated to the boundary values that are allowed for a color channel [0..255]
    /// </summary>
    /// <returns>The color that results from the subtraction of the 2 input colors.</returns>
    @Pure
    public static int SubtractSafe(int color_a, int color_b)
    {
        // Each difference lies in -255..255 and is floored at 0, so a negative value never reaches
        // CreateARGB.
        return CreateARGB
        (
            Extensions.Max( GetAlpha(color_a) - GetAlpha(color_b) , 0 ),
            Extensions.Max( GetRed(color_a) - GetRed(color_b) , 0 ),
            Extensions.Max( GetGreen(color_a) - GetGreen(color_b) , 0 ),
            Extensions.Max( GetBlue(color_a)  - GetBlue(color_b) , 0 )
        );
    }

    /// <summary>
    /// Scales a single color channel by a factor .
    /// </summary>
    /// <param name="channel">The color channel value to scale</param>
    /// <param name="scale_by">The factor to scale that channel</param>
    /// <returns>The scaled color channel value</returns>
    /// <remarks>The <c>scale_by</c> value must be a value that is bigger or equal to zero .</remarks>
    @Pure
    public static int ScaleColorChannel( int channel , float scale_by )
    {
        // The cast truncates before clamping: 3 * 0.5 gives 1, and 200 * 1.5 = 300 is clamped to
        // 255.
        return Extensions.Clamp( (int)( channel * scale_by ) , 0 , 255 );
    }

    /// <summary>
    /// Scales a single ARGB value by a factor .
    /// </summary>
    /// <param name="argb">The ARGB value to scale</param>
    /// <param name="scale_by">The factor to scale that value</param>
    /// <returns>The scaled ARGB value</returns>
    /// <remarks>The <c>scale_by</c> value must be a value that is bigger or equal to zero .</remarks>
    @Pure
    public static int ScaleARGB( int argb , float scale_by )
    {
        // Alpha is scaled as well, so a factor below 1 also makes the color more transparent.
        return CreateARGB(
            ScaleColorChannel( GetAlpha( argb ) , scale_by ) , 
            ScaleColorChannel( GetRed( argb ) , scale_by ) , 
            ScaleColorChannel( GetGreen( argb ) , scale_by ) , 
            ScaleColorChannel( GetBlue( argb ) , scale_by )
        );
    }

    /// <summary>
    /// Linearly interpolates between the provided colors .
    /// </summary>
    /// <param name="delta">The delta to interpolate between . The range is [0..1]</param>
    /// <param name="start">The start color to interpolate .</param>
    /// <param name="end">The end color to interpolate .</param>
    /// <returns>The final interpolated color .</returns>
    @Pure
    public static int Lerp( float delta , int start , int end )
    {
        // Interpolates each channel, alpha included, on its own.
        return CreateARGB(
           Extensions.LerpInt(delta, GetAlpha(start) , GetAlpha(end)),
           Extensions.LerpInt(delta, GetRed(start), GetRed(end)),
           Extensions.LerpInt(delta, GetGreen(start), GetGreen(end)),
           Extensions.LerpInt(delta, GetBlue(start), GetBlue(end))
        );
    }

    /// <summary>
    /// Converts a float value to an 8-bit integer (0 - 255), clamping the value if it's out of range.
    /// </summary>
    @Pure
    public static int FloatColorChannelTo8BitColor(float value)
    {
        // The cast truncates instead of rounding: 0.5 gives 127 and 1.0 gives 255.
        value *= 255.0f;
        return Extensions.Clamp((int) value, 0, 255);
    }

    /// <summary>
    /// Converts an 8-bit integer value (0 - 255) to a float value (0.0 - 1.0).
    /// </summary>
    @Pure
    public static float Color8BitToFloatColor(int value)
    {
        // Clamping first keeps the result within [0..1] for any int input.
        return Extensions.Clamp(value, 0, 255) / 255.0f;
    }
}

package com.github.ixvivan.basemodslib.utils.color;

import com.github.ixvivan.basemodslib.codecs.AlternativeCodec;
import com.github.ixvivan.basemodslib.codecs.CodecUtils;
import com.github.ixvivan.basemodslib.codecs.IntRangeCodec;
import com.github.ixvivan.basemodslib.utils.Extensions;
import com.github.ixvivan.basemodslib.utils.annotations.Pure;
import com.mojang.serialization.Codec;

/**
 * Extension methods that do color-related transformations and/or computations.
 */
public final class ColorHelpers {

    private ColorHelpers() { }

    private static final int ARGB_RED_SHIFT = 16;
    private static final int ARGB_GREEN_SHIFT = 8;
    private static final int ARGB_ALPHA_SHIFT = 24;
    private static final int RGB_MASK_ARGB = 0xFFFFFF;
    private static final int COLOR_CHANNEL_MASK = 0xFF;

    /**
     * Record form: alpha is optional and defaults to 255, so omitted alpha decodes as fully
     * opaque; each field is limited to 0..255.
     */
    private static Codec<Integer> GetRecordCodec()
    {
        var field_codec = new IntRangeCodec(0 , 255);
        return CodecUtils.CreateCodecDirect(
                field_codec.optionalFieldOf("alpha" , 255).forGetter(ColorHelpers::GetAlpha) ,
                field_codec.fieldOf("red").forGetter(ColorHelpers::GetRed) ,
                field_codec.fieldOf("green").forGetter(ColorHelpers::GetGreen) ,
                field_codec.fieldOf("blue").forGetter(ColorHelpers::GetBlue) ,
                (alpha , red , green , blue) -> CreateARGB( alpha , red , green , blue )
        );
    }

    /**
     * Defines a color codec that reads and writes ARGB colours in their object (record) form.
     */
    public static final Codec<Integer> ARGB_RECORD_CODEC = GetRecordCodec();

    /**
     * Combines both raw ARGB codec (i.e. {@linkplain Codec#INT}) and a codec that
     * can parse detailed ARGB record colours to provide an unified handling of colour data.
     */
    public static final Codec<Integer> ARGB_CODEC = new AlternativeCodec<>( Codec.INT , ARGB_RECORD_CODEC );

    /**
     * Gets only the pure RGB values of the supplied ARGB value.
     * <br/>
     * Calling this method with argument value of {@code 0xFFFF00FF} will result to {@code 0x00FF00FF} .
     * @param argb The source ARGB color.
     * @return The pure RGB color.
     */
    @Pure
    public static int GetRGB(int argb)
    {
        // Clears the top byte, e.g. 0x80FF8000 gives 0x00FF8000.
        return argb & RGB_MASK_ARGB;
    }

    /**
     * Changes any RGB color value into an ARGB color value.<br/>
     * Calling this method with argument value of {@code 0x00FF0000} will result to {@code 0xFFFF0000} .
     * @param rgb The RGB color value to be converted.
     * @return The converted ARGB value of the same color , with the highest alpha possible.
     */
    @Pure
    public static int RGBToARGB(int rgb)
    {
        // 0x123456 becomes 0xFF123456; any alpha bits already in rgb are masked off.
        return CreateARGB(255 , rgb);
    }

    /**
     * Creates an ARGB color from an individual given alpha and an RGB color value.<br/>
     * Calling this method with alpha `0xFF` and RGB `0xFF0000` will result to {@code 0xFFFF0000} .
     * @param alpha The alpha value ( 0..255 range ).
     * @param rgb The RGB value.
     * @return The created ARGB color so that it has the given alpha and RGB components.
     */
    @Pure
    public static int CreateARGB(int alpha , int rgb) { return (alpha << ARGB_ALPHA_SHIFT) | (rgb & RGB_MASK_ARGB); }

    /**
     * Creates an ARGB color from individual given alpha , red , green and blue components.
     * @param alpha The alpha component ( range 0..255)
     * @param red The red component ( range 0..255)
     * @param green The green component ( range 0..255)
     * @param blue The blue component ( range 0..255)
     * @return The resulted ARGB color so it has the given color.
     */
    @Pure
    public static int CreateARGB(int alpha , int red , int green , int blue)
    {
        // Channels are neither masked nor clamped; a red of 256 sets the low alpha bit. Callers
        // must stay in 0..255.
        return ( alpha << ARGB_ALPHA_SHIFT ) |
                ( red << ARGB_RED_SHIFT ) |
                (green << ARGB_GREEN_SHIFT)|
                blue;
    }

    /**
     * Creates an ARGB color from individual given alpha , red , green and blue components.
     * @param alpha The alpha component ( range 0..1)
     * @param red The red component ( range 0..1)
     * @param green The green component ( range 0..1)
     * @param blue The blue component ( range 0..1)
     * @return The resulted ARGB color so it has the given color.
     */
    @Pure
    public static int CreateARGB(float alpha , float red , float green , float blue)
    {
        return CreateARGB(
                FloatColorChannelTo8BitColor(alpha) ,
                FloatColorChannelTo8BitColor(red) ,
                FloatColorChannelTo8BitColor(green) ,
                FloatColorChannelTo8BitColor(blue));
    }

    /**
     * Creates an ARGB color from individual given alpha , red , green and blue components.
     * @param alpha The alpha component ( range 0..255)
     * @param red The red component ( range 0..255)
     * @param green The green component ( range 0..255)
     * @param blue The blue component ( range 0..255)
     * @return The resulted ARGB color so it has the given color.
     */
    @Pure
    public static int CreateARGB(byte alpha , byte red , byte green , byte blue)
    {
        // Masking turns signed bytes back into 0..255, e.g. (byte)-1 becomes 255 rather than -1.
        return CreateARGB((alpha & COLOR_CHANNEL_MASK) ,
                (red & COLOR_CHANNEL_MASK) ,
                (green & COLOR_CHANNEL_MASK) ,
                (blue & COLOR_CHANNEL_MASK));
    }

    /**
     * Creates an RGB color from individual given red , green and blue components.
     * @param red The red component ( range 0..1)
     * @param green The green component ( range 0..1)
     * @param blue The blue component ( range 0..1)
     * @return The resulted RGB color so it has the given color.
     */
    @Pure
    public static int CreateRGB(float red , float green , float blue)
    {
        // Alpha is 0, so the result is fully transparent when read as ARGB, e.g. (1,0,0) gives
        // 0x00FF0000.
        return CreateARGB(0.0f , red , green , blue);
    }

    /**
     * Creates an RGB color from individual given red , green and blue components.
     * @param red The red component ( range 0..255)
     * @param green The green component ( range 0..255)
     * @param blue The blue component ( range 0..255)
     * @return The resulted RGB color so it has the given color.
     */
    @Pure
    public static int CreateRGB(byte red , byte green , byte blue)
    {
        return CreateARGB( (byte)0 , red , green , blue );
    }

    /**
     * Creates an RGB color from individual given red , green and blue components.
     * @param red The red component ( range 0..255)
     * @param green The green component ( range 0..255)
     * @param blue The blue component ( range 0..255)
     * @return The resulted RGB color so it has the given color.
     */
    @Pure
    public static int CreateRGB(int red , int green , int blue)
    {
        return CreateARGB(0 , red, green , blue);
    }
    
    /**
     * Creates a BGRA from the supplied ARGB color value , which converts the byte order of the colour.
     * @param argb_color The source ARGB color to be transformed into BGRA.
     * @return The transformed BGRA color value.
     */
    @Pure
    public static int CreateBGRA(int argb_color)
    {
       // Swaps byte order: 0x11223344 becomes 0x44332211.
       return (GetBlue(argb_color) << 24) |
               ( GetGreen(argb_color) << 16) |
               ( GetRed(argb_color) << 8) |
               GetAlpha(argb_color);
    }
    
    /**
     * Creates an ARGB from the supplied BGRA color value , which converts the byte order of the colour.
     * @param bgra The source BGRA color to be transformed into ARGB.
     * @return The transformed ARGB color value.
     */
    @Pure
    public static int BGRAToARGB(int bgra) {
        // The signed shift by 24 is masked, so a high alpha byte does not leave sign bits in the
        // result.
        return ( (bgra & 0xFF) << 24) | ( ( (bgra >> 8) & 0xFF) << 16 ) | ( ( (bgra >> 16) & 0xFF) << 8) | ( ( bgra >> 24 ) & 0xFF );
    }

    /**
     * Creates an ABGR color value from the supplied ARGB color value , which converts the byte order of the colour.
     * @param argb_color The source ARGB color to be transformed into ABGR.
     * @return The transformed ABGR color value.
     */
    @Pure
    public static int CreateABGR(int argb_color)
    {
        return (GetAlpha(argb_color) << 24) |
                (GetBlue(argb_color) << 16) |
                (GetGreen(argb_color) << 8) |
                GetRed(argb_color);
    }

    /**
     * Creates a ARGB from the supplied ABGR color value , which converts the byte order of the colour.
     * @param abgr The source ABGR color to be transformed into ARGB.
     * @return The transformed ARGB color value.
     */
    @Pure
    public static int ABGRToARGB(int abgr) {
        // Swaps red and blue while keeping alpha and green: 0xAABBCCDD becomes 0xAADDCCBB.
        return ((abgr & 0xFF) << 16) | ( ((abgr >> 8) & 0xFF) << 8) | ( (abgr >> 24) & 0xFF) << 24 | ( (abgr >> 16) & 0xFF);
    }

    /**
     * Returns the Alpha not from any ARGB color , but from any color itself.
     * @param argb The ARGB color.
     * @return The Alpha component of the color.
     */
    @Pure
    public static int GetAlpha(int argb)
    {
        // The mask is required because the arithmetic shift copies the sign bit; 0xFF000000 >> 24
        // is -1 before masking.
        return (argb >> ARGB_ALPHA_SHIFT) & COLOR_CHANNEL_MASK;
    }

    /**
     * Returns the Red component not from any ARGB color , but from any color itself.
     * @param argb The ARGB color.
     * @return The Red component of the color.
     */
    @Pure
    public static int GetRed(int argb)
    {
        return (argb >> ARGB_RED_SHIFT) & COLOR_CHANNEL_MASK;
    }

    /**
     * Returns the Green component not from any ARGB color , but from any color itself.
     * @param argb The ARGB color.
     * @return The Green component of the color.
     */
    @Pure
    public static int GetGreen(int argb)
    {
        return (argb >> ARGB_GREEN_SHIFT) & COLOR_CHANNEL_MASK;
    }

    /**
     * Returns the Blue component not from any ARGB color , but from any color itself.
     * @param argb The ARGB color.
     * @return The Blue component of the color.
     */
    @Pure
    public static int GetBlue(int argb)
    {
        return argb & COLOR_CHANNEL_MASK;
    }

    /**
     * Calculates an inverted color , by inverting every component of the source color.
     * @param argb The color to be inverted.
     * @return The inverted color from the specified color.
     */
    @Pure
    public static int Invert(int argb)
    {
        // Alpha is inverted too, so an opaque color becomes fully transparent.
        return CreateARGB(
                COLOR_CHANNEL_MASK - GetAlpha(argb) ,
                COLOR_CHANNEL_MASK - GetRed(argb) ,
                COLOR_CHANNEL_MASK - GetGreen(argb) ,
                COLOR_CHANNEL_MASK - GetBlue(argb));
    }

    /**
     * Creates a gray color from the given brightness component.
     * @param brightness The brightness component to be used , with valid range of values being 0..255 .
     * @return A new gray color with the given brightness component.
     */
    @Pure
    public static int CreateGrayColor(int brightness)
    {
        // Casting to byte keeps only the low 8 bits, so 256 wraps to 0 instead of clamping.
        return CreateARGB( (byte)255 , (byte)brightness , (byte)brightness , (byte)brightness );
    }

    /**
     * Creates a gray color from the given brightness component.
     * @param brightness The brightness component to be used , with valid range of values following the [0,1] norm.
     * @return A new gray color with the given brightness component.
     */
    @Pure
    public static int CreateGrayColor(float brightness)
    {
        var col = FloatColorChannelTo8BitColor(brightness);
        return CreateARGB( (byte)255 , (byte)col , (byte)col , (byte)col );
    }

    /**
     * Returns a color that has been changed to grayscale.
     * @param argb The source color.
     * @return The converted color in grayscale , with the same alpha as the source color.
     */
    @Pure
    public static int Grayscale(int argb)
    {
        // For each R,G,B component we take their mean to estimate the brightness.
        int c = (GetRed(argb) + GetGreen(argb) + GetBlue(argb)) / 3;
        // Integer division truncates: channels 255, 0, 0 give 85.
        return CreateARGB(GetAlpha(argb) , c , c , c);
    }

    /**
     * Returns a color that has been changed to grayscale. The new calculated grayscale color is computed
     * from different proportions of R,G,B colour components.
     * @param argb The source color.
     * @return The converted color in grayscale , with the same alpha as the source color.
     */
    @Pure
    public static int GrayscaleWeighted(int argb)
    {
        // Compute the weighted sum of RGB colors.
        int c = (int)( GetRed(argb) * 0.3f + GetGreen(argb) * 0.59f + GetBlue(argb) * 0.11f);
        return CreateARGB(GetAlpha(argb) , c , c , c);
    }

    /**
     * Convert the alpha value to brightness of the rgb components , producing a fully opaque color.
     * @param argb The source color.
     * @return The converted color.
     */
    @Pure
    public static int TreatAlphaAsBrightness(int argb)
    {
        int alpha = GetAlpha(argb);
        // Premultiplies by alpha then forces opacity, e.g. alpha 128 and red 255 give red 128.
        return CreateARGB(
                COLOR_CHANNEL_MASK ,
                alpha * GetRed(argb) / COLOR_CHANNEL_MASK ,
                alpha * GetGreen(argb) / COLOR_CHANNEL_MASK ,
                alpha * GetBlue(argb) / COLOR_CHANNEL_MASK);
    }
    
    /**
     * Multiplies the "color_a" color with the "color_b" color.
     * @param color_a The first color to be multiplied.
     * @param color_b The second color which will multiply the first one.
     * @return The resulted ARGB color value.
     */
    @Pure
    public static int Multiply(int color_a , int color_b)
    {
        // Dividing by 255 keeps white neutral: 255 * x / 255 equals x; products are truncated.
        return CreateARGB(
               ( GetAlpha(color_a) * GetAlpha(color_b) ) / 255 ,
               ( GetRed(color_a) * GetRed(color_b) ) / 255 ,
               ( GetGreen(color_a) * GetGreen(color_b) ) / 255 ,
               ( GetBlue(color_a) * GetBlue(color_b) ) / 255
                );
    }
    
    /**
     * Adds both colours together without any likelihood of overflowing the final ARGB value.
     * @param color_a The first color.
     * @param color_b The second color.
     * @return The resulted ARGB color value. It is guaranteed that each of its components are equal or less than {@code 0xFF}.
     */
    @Pure
    public static int AddSafe(int color_a , int color_b)
    {
        // Each channel saturates independently, e.g. red 200 + 100 gives 255 without carrying into
        // alpha.
        return CreateARGB(
                    Extensions.Min( GetAlpha(color_a) + GetAlpha(color_b) , 255),
                    Extensions.Min( GetRed(color_a) + GetRed(color_b) , 255),
                    Extensions.Min( GetGreen(color_a) + GetGreen(color_b) , 255),
                    Extensions.Min( GetBlue(color_a) + GetBlue(color_b) , 255)
        );
    }
    
    /**
     * Subtracts the second color value from the first one , without any likelihood of
     * underflowing the final ARGB color value.
     * @param color_a The first color.
     * @param color_b The second color which will be subtracted from the first one.
     * @return The resulted ARGB color value. It is guaranteed that each of its components are equal or greater than {@code 0x00} .
     */
    @Pure
    public static int SubtractSafe(int color_a , int color_b)
    {
        // Clamping at 0 keeps a negative channel from borrowing through the higher bytes.
        return CreateARGB(
                Extensions.Max( GetAlpha(color_a) - GetAlpha(color_b) , 0 ),
                Extensions.Max( GetRed(color_a) - GetRed(color_b) , 0 ),
                Extensions.Max( GetGreen(color_a) - GetGreen(color_b) , 0 ),
                Extensions.Max( GetBlue(color_a) - GetBlue(color_b) , 0 )
                );
    }

    /**
     * Scales the specified color channel by the specified scale value , clamping the result value.
     * @param channel The color channel ( which has values in the range {@code [0..255]} )
     * @param scale_by The scaling factor.
     * @return If the clamped result value is greater than 255 , the function returns 255 and
     * if it is less than 0 , it will return 0 also.
     */
    @Pure
    public static int ScaleColorChannel(int channel , float scale_by)
    {
        // The product is truncated toward zero before clamping, so 100 * 1.5 gives 150 and any
        // negative scale gives 0.
        return Extensions.Clamp((int)(channel * scale_by), 0, 255);
    }

    /**
     * Scales each color component of the supplied argb component.
     * @param argb The ARGB color to be scaled.
     * @param scale_by The scaling factor.
     * @return The resulted ARGB value , in which each component has been scaled and clamped.
     */
    @Pure
    public static int ScaleARGB(int argb , float scale_by)
    {
        return CreateARGB(
                ScaleColorChannel( GetAlpha(argb) , scale_by ),
                ScaleColorChannel( GetRed(argb) , scale_by ),
                ScaleColorChannel( GetGreen(argb) , scale_by ),
                ScaleColorChannel( GetBlue(argb) , scale_by )
        );
    }
    
    /**
     * Calculates a color that is a lerping of two colors.
     * @param delta A value from 0 to 1 , which indicates the current position in the lerping operation.<br/>
     *              Passing an delta value being 0 or less will result to {@code start} which isn't a valid
     *              lerping operation , so those values are not supported.
     * @param start The starting color.
     * @param end The ending color.
     * @return The lerped color value.
     */
    @Pure
    public static int Lerp(float delta , int start , int end)
    {
        // All four channels, including alpha, are interpolated with the same delta.
        return CreateARGB(
                Extensions.LerpInt(delta, GetAlpha(start), GetAlpha(end)),
                Extensions.LerpInt(delta, GetRed(start), GetRed(end)),
                Extensions.LerpInt(delta, GetGreen(start), GetGreen(end)),
                Extensions.LerpInt(delta, GetBlue(start), GetBlue(end))
        );
    }
    
    /**
     * Converts a float value ranging from 0 to 1 to a 8-bit color component.
     * @param value A float value ranging from 0 to 1. If the range is out of the range specified by this
     *              interval , the value will be clamped.
     * @return An integer that ranges from 0 to 255 , based on the supplied value.
     */
    @Pure
    public static int FloatColorChannelTo8BitColor(float value)
    {
        // Uses 255 as the scale and truncates, so 0.5 gives 127, not 128; NaN casts to 0.
        return Extensions.Clamp((int) (value * COLOR_CHANNEL_MASK) , 0 , COLOR_CHANNEL_MASK);
    }

    /**
     * Converts an integer value ranging from 0 to {@link ColorHelpers#COLOR_CHANNEL_MASK} to a floating-point value that ranges from 0 to 1.
     * @param value The integer value to be transformed. If the range is out of the range specified by this
     *              interval , the value will be clamped.
     * @return A float that ranges from 0 to 1 , based on the supplied integer value.
     */
    @Pure
    public static float Color8BitToFloatColor(int value)
    {
        // Out-of-range input is clamped first, so 300 gives 1.0 and -5 gives 0.0.
        return Extensions.Clamp(value , 0 , COLOR_CHANNEL_MASK) / (float)COLOR_CHANNEL_MASK;
    }
}

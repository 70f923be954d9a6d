package com.github.ixvivan.basemodslib.utils.color;

import com.github.ixvivan.basemodslib.codecs.CodecUtils;
import com.github.ixvivan.basemodslib.codecs.PrimitiveCodec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

/// <summary>
/// This is the custom codec I have implemented for reading / writing values that represent a range of Minecraft color values .
/// </summary>
final class ColorChannelCodec extends PrimitiveCodec<Integer>
{
    @SuppressWarnings("PointlessBitwiseExpression")
    private static final int COLOR_CHANNEL_MASK = 0b11111111;
    /**
     * Accepts a fraction in [0..1] and scales it to 0..255, so 0.5 is stored as 127 because the
     * cast truncates 127.5.
     */
    private static DataResult<Integer> CreateFloatValue( float value )
    {
        if (value > 1.0f || value < 0.0f)
                                        return CodecUtils.CreateDotNetFormattedErrorDataResult("The value {0} is not in the range [0..1], that is for a color channel.", value);
        else return DataResult.success( ColorHelpers.FloatColorChannelTo8BitColor( value ) );
    }
    private static DataResult<Integer> CreateIntValue( int value )
    {
        if (value > COLOR_CHANNEL_MASK || value < 0)
            return CodecUtils.CreateDotNetFormattedErrorDataResult("The value {0} is not in the range [0..255], that is for a color channel.", value);
        else return DataResult.success( value );
    }
    @Override
    protected <T> DataResult<Integer> Read(DynamicOps<T> ops, T input) 
    {
        DataResult<Number> dr = ops.getNumberValue(input);
        if (dr.isSuccess())
        {
            Number value = dr.result().get();
            // Whole numbers are taken as finished channel values in [0..255], others as fractions. The value
            // decides, not the Number class: files give gson's LazilyParsedNumber or NBT Byte and Long values.
            if (value.doubleValue() == Math.rint(value.doubleValue())) return CreateIntValue( (int) value.doubleValue() );
            return CreateFloatValue( value.floatValue() );
        }
        // Passes the error of the failed number read on unchanged.
        return DataResult.error( dr.error().get().messageSupplier() );
    }

    /**
     * Always writes the integer form, so a channel read from 0.5 is written back as 127.
     */
    @Override
    protected <T> T Write(DynamicOps<T> ops, Integer value) { return ops.createInt( value ); }
}

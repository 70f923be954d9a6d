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
    private static final int MAX_CHANNEL_VALUE = 0b11111111;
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
        if (value > MAX_CHANNEL_VALUE || value < 0)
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
            // Short and Integer are taken as finished channel values in [0..255]. Float and Double
            // are taken as fractions.
            if (value instanceof Short sh) return CreateIntValue(sh);
            if (value instanceof Integer i) return CreateIntValue(i);
            if (value instanceof Float f_32) return CreateFloatValue(f_32);
            if (value instanceof Double f) return CreateFloatValue( f.floatValue() ); /* This must be a "double-value", that is "64-bit floating point". */
            // Other kinds, such as gson's LazilyParsedNumber read from a file or NBT's Byte and Long, are told apart
            // by their text: a whole number is a channel value, a decimal one a fraction.
            if (value.toString().matches("-?\\d+")) return CreateIntValue(Math.clamp(value.longValue(), Integer.MIN_VALUE, Integer.MAX_VALUE));
            if (value.toString().matches("-?\\d*\\.?\\d+([eE][-+]?\\d+)?")) return CreateFloatValue(value.floatValue());
            return CodecUtils.CreateDotNetFormattedErrorDataResult("Value {0} cannot be mapped to a color channel.", value);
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

package com.github.ixvivan.DotNetLayer.System.Runtime.CompilerServices;

import com.github.ixvivan.DotNetLayer.System.Attribute;
import com.github.ixvivan.DotNetLayer.System.AttributeTargets;
import com.github.ixvivan.DotNetLayer.System.AttributeUsage;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Specifies the details of how a method is implemented.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Attribute
@AttributeUsage(value = { AttributeTargets.Constructor, AttributeTargets.Method }, Inherited = false)
public @interface MethodImpl
{
    /**
     * The {@link MethodImplOptions} value that describes the method.
     */
    MethodImplOptions GetValue();
}

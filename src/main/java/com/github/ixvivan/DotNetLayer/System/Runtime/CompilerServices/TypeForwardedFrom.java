package com.github.ixvivan.DotNetLayer.System.Runtime.CompilerServices;

import com.github.ixvivan.DotNetLayer.System.Attribute;
import com.github.ixvivan.DotNetLayer.System.AttributeTargets;
import com.github.ixvivan.DotNetLayer.System.AttributeUsage;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Specifies the .NET assembly a type originally came from.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Attribute
@AttributeUsage(value = { AttributeTargets.Class, AttributeTargets.Enum, AttributeTargets.Interface }, Inherited = false)
public @interface TypeForwardedFrom
{
    /**
     * The full name of the assembly, for example {@code "mscorlib, Version=4.0.0.0, ..."}.
     */
    String AssemblyFullName();
}

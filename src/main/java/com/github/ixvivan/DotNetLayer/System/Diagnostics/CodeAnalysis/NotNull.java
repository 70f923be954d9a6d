package com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis;

import com.github.ixvivan.DotNetLayer.System.Attribute;
import com.github.ixvivan.DotNetLayer.System.AttributeTargets;
import com.github.ixvivan.DotNetLayer.System.AttributeUsage;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Specifies that an output will not be {@code null} even if the corresponding type allows it.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
// TYPE_USE lets it mark array types (byte @X []); the declaration targets keep its other uses.
@Target({ ElementType.TYPE_USE, ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD,
        ElementType.LOCAL_VARIABLE, ElementType.RECORD_COMPONENT })
@Attribute
@AttributeUsage(value = { AttributeTargets.Parameter,
        AttributeTargets.Field,
        AttributeTargets.ReturnValue },
        AllowMultiple = false)
public @interface NotNull {}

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
 * Specifies that although a null value isn't generally allowed as input for this input field or parameter,
 * it's specially permitted for it and also it allows tools to detect null state. Applies to fields/parameters who are {@code @javax.annotation.Nullable}.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
// TYPE_USE lets it mark array types (byte @X []); the declaration targets keep its other uses.
@Target({ ElementType.TYPE_USE, ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD,
        ElementType.LOCAL_VARIABLE, ElementType.RECORD_COMPONENT })
@Attribute
@AttributeUsage({AttributeTargets.Parameter, AttributeTargets.Field})
public @interface AllowNull {}

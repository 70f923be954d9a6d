package com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis;

import com.github.ixvivan.DotNetLayer.System.Attribute;
import com.github.ixvivan.DotNetLayer.System.AttributeTargets;
import com.github.ixvivan.DotNetLayer.System.AttributeUsage;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Specifies that null is disallowed as an input even if the corresponding type allows it.
 * Applies to fields/parameters who are {@code @javax.annotation.Nullable}.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Attribute
@AttributeUsage(value = { AttributeTargets.Parameter, AttributeTargets.Field }, Inherited = false)
public @interface DisallowNull {}

package com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis;

import com.github.ixvivan.DotNetLayer.System.Attribute;
import com.github.ixvivan.DotNetLayer.System.AttributeTargets;
import com.github.ixvivan.DotNetLayer.System.AttributeUsage;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Indicates that the annotated parameter expects a constant value.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Attribute
@AttributeUsage(value = AttributeTargets.Parameter, Inherited = false)
public @interface ConstantExpected {}

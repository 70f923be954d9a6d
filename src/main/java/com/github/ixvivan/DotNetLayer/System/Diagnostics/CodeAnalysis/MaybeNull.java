package com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis;

import com.github.ixvivan.DotNetLayer.System.Attribute;
import com.github.ixvivan.DotNetLayer.System.AttributeTargets;
import com.github.ixvivan.DotNetLayer.System.AttributeUsage;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Specifies that the method or property will return a {@code null} value (<b>somehow</b>, the behaviour of this attribute tag depends on the compiler's implementation and settings given).
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Attribute
@AttributeUsage(value = { AttributeTargets.Parameter,
        AttributeTargets.ReturnValue },
        AllowMultiple = false)
public @interface MaybeNull {}

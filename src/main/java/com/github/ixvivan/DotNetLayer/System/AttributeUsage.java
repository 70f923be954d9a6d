package com.github.ixvivan.DotNetLayer.System;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Specifies the usage of an attribute annotation, as {@code System.AttributeUsageAttribute} does in .NET.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
public @interface AttributeUsage
{
    /**
     * The program elements the attribute may be applied to.
     */
    AttributeTargets[] value();

    /**
     * Whether the attribute may be given more than once on one element.
     */
    boolean AllowMultiple() default false;

    /**
     * Whether the attribute is inherited by derived classes and overriding members.
     */
    boolean Inherited() default true;
}

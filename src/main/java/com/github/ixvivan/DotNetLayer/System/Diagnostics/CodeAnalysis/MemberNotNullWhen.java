package com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis;

import com.github.ixvivan.DotNetLayer.System.Attribute;
import com.github.ixvivan.DotNetLayer.System.AttributeTargets;
import com.github.ixvivan.DotNetLayer.System.AttributeUsage;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Specifies that the listed members are not {@code null} when the method returns {@link #ReturnValue()}.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Attribute
@AttributeUsage(value = { AttributeTargets.Method }, AllowMultiple = true, Inherited = false)
public @interface MemberNotNullWhen {
    /**
     * For this to work, the annotated method must have a {@code boolean} return type.
     * @return The return value for the annotated member(s) to be not-null.
     */
    boolean ReturnValue();
    /**
     * The {@code @}{@link MemberNotNullWhen} contract that this annotation provides shall be applied to these member(s).
     * At the end, this contract must be satisfied.
     */
    String[] Members() default {};
}

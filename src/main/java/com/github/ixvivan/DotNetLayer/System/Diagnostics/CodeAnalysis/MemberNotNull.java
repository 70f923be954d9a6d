package com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis;

import com.github.ixvivan.DotNetLayer.System.Attribute;
import com.github.ixvivan.DotNetLayer.System.AttributeTargets;
import com.github.ixvivan.DotNetLayer.System.AttributeUsage;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Specifies that the method ensures that the listed members are not {@code null} when it returns.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Attribute
@AttributeUsage(value = { AttributeTargets.Method }, AllowMultiple = true, Inherited = false)
public @interface MemberNotNull {
    // The names of the fields that the method leaves non-null on return. The empty default names
    // none.
    String[] Members() default {};
}

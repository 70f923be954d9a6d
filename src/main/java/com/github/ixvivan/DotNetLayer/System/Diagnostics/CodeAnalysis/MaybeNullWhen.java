package com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis;

import com.github.ixvivan.DotNetLayer.System.Attribute;
import com.github.ixvivan.DotNetLayer.System.AttributeTargets;
import com.github.ixvivan.DotNetLayer.System.AttributeUsage;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.Nullable;
import javax.annotation.meta.TypeQualifier;

/**
 * Specifies that when a method returns {@link #ReturnValue()}, the given parameter may be {@code null}.
 */
@Nullable
@TypeQualifier
@Documented
@Retention(RetentionPolicy.CLASS)
@Attribute
@AttributeUsage(value = AttributeTargets.Parameter, Inherited = false)
public @interface MaybeNullWhen {
    /**
     * The annotated parameter may be null only when the method returns this value. No such
     * allowance is given for the other result.
     */
    boolean ReturnValue();
}

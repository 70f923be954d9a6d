package com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis;

import com.github.ixvivan.DotNetLayer.System.Attribute;
import com.github.ixvivan.DotNetLayer.System.AttributeTargets;
import com.github.ixvivan.DotNetLayer.System.AttributeUsage;

import java.lang.annotation.Documented;

/**
 * Specifies that when a method returns {@link #ReturnValue()}, the given parameter will not be {@code null}.
 * <p>It is pretty much similar to {@link MaybeNullWhen} in functionality but it does not carry
 * a nullness annotation of its own.</p>
 * @see MaybeNullWhen
 */
@Documented
@Attribute
@AttributeUsage(AttributeTargets.Parameter)
public @interface NotNullWhen {
    /**
     * The result for which the parameter is non-null. The annotated method should return boolean.
     */
    boolean ReturnValue();
}

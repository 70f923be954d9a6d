package com.github.ixvivan.DotNetLayer.System.Diagnostics;

import com.github.ixvivan.DotNetLayer.System.Attribute;
import com.github.ixvivan.DotNetLayer.System.AttributeTargets;
import com.github.ixvivan.DotNetLayer.System.AttributeUsage;

import java.lang.annotation.Documented;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Indicates to compilers that a method call or attribute should be ignored unless a specified conditional
 * compilation symbol is defined. In contrast with C#, this annotation can also be used for classes.
 * The processing of this annotation tag may be implemented via each compiler's own way.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Repeatable(Conditional.RepeatableDef.class)
@Attribute
@AttributeUsage(value = {AttributeTargets.Class, AttributeTargets.Method}, AllowMultiple = true)
public @interface Conditional {
    /**
     * The symbol referenced by the conditional attribute.
     */
    String ConditionString();

    // This is the container that @Repeatable needs. Java requires it to be @Documented and kept at
    // least as long as Conditional, or compilation fails.
    @Documented
    @interface RepeatableDef
    {
        /**
         * Java requires this element to be named value and to be an array of Conditional.
         */
        Conditional[] value();
    }
}

package com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis;

import com.github.ixvivan.DotNetLayer.System.Attribute;
import com.github.ixvivan.DotNetLayer.System.AttributeTargets;
import com.github.ixvivan.DotNetLayer.System.AttributeUsage;

import java.lang.annotation.Documented;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A tag that may be placed on methods/classes to suppress some errors of the linter.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Repeatable(UnconditionalSuppressMessage.RepeatableDefinition.class)
@Attribute
@AttributeUsage(value = AttributeTargets.All, AllowMultiple = true)
public @interface UnconditionalSuppressMessage {
    /**
     * The category of the analysis tool where the error shall be suppressed.
     */
    @NotNull
    String Category();
    /**
     * The identifier of the corresponding error in the analysis tool that will be suppressed.
     */
    @NotNull
    String CheckId();
    @AllowNull
    String Scope() default "";
    /**
     * The execution path where the failure occurs that should be suppressed by the analysis tool.
     */
    @AllowNull
    String Target() default "";
    /**
     * The identifier of the corresponding message that should be suppressed.
     */
    @AllowNull
    String MessageId() default "";
    /**
     * The justification for suppressing the code analysis message.
     */
    @AllowNull
    String Justification() default "";
    @Documented
    @Retention(RetentionPolicy.CLASS)
    @interface RepeatableDefinition
    {
        /**
         * Java requires this element to be named value and to be an array of the repeated
         * annotation.
         */
        UnconditionalSuppressMessage[] value();
    }
}

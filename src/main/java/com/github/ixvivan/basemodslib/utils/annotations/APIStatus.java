package com.github.ixvivan.basemodslib.utils.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Used by the utilities to declare what is the Status and the Latest version it has Since been available on.
 */
@Inherited
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.PACKAGE, ElementType.MODULE, ElementType.ANNOTATION_TYPE, ElementType.TYPE})
public @interface APIStatus 
{

    // Lifecycle states a declaration can be in; the value is informational only and does not
    // restrict callers.
    enum Status 
    {
        /**
         * Used for experimental API features.
         * Don't use them on production tools/code, they may contain bugs.
         */
        EXPERIMENTAL,
        /**
         * For internal use only.
         * Do not use outside the ModsCommon, because things may break by the slightest code change.
         */
        INTERNAL,
        /**
         * Stable, production-ready code. Can be used widely and without any risk.
         */
        STABLE,
        /**
         * This declaration is marked deprecated, and still currently can be used, but may stop work at any time soon.
         */
        DEPRECATED,
        /**
         * This declaration is marked deprecated, and cannot be used at all.
         * Any import or reference that references objects marked DEPRECATED_UNUSABLE WILL STOP WORK WHEN RELEVANT API CHANGES ARE MADE!
         */
        DEPRECATED_UNUSABLE
    }

    // Required, so every use must name a status; the PascalCase name is what the attribute syntax
    // uses, as in Status = ....
    Status Status();

    // Version string the declaration has been available since; left at "1.0.0" when not given.
    String Since() default "1.0.0";

}

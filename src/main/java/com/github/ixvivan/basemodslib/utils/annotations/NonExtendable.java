package com.github.ixvivan.basemodslib.utils.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class or interface as non-extendable which means that they are not meant to be extended.
 * This might be trivial to the weak typing imposed on Java and similar VM types, but its that Library-level and by agreement its a promise
 * that the code will not be extended but will be used in a standard way.
 */
@Documented
@Target(value = ElementType.TYPE)
@Retention(value = RetentionPolicy.CLASS)
@APIStatus(Status = APIStatus.Status.STABLE, Since = "1.0.39")
public @interface NonExtendable {}

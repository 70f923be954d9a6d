package com.github.ixvivan.basemodslib;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * <p>Marks a service interface whose implementation is supplied by the loader-specific code.</p>
 */
@Documented
@Target(ElementType.TYPE)
public @interface Contract { }

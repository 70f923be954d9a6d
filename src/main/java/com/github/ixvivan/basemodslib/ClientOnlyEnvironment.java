package com.github.ixvivan.basemodslib;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * <p>Marks code that exists only on the client; it must not be loaded on a dedicated server.</p>
 */
@Documented
@Target({ ElementType.PACKAGE , ElementType.TYPE })
public @interface ClientOnlyEnvironment { }

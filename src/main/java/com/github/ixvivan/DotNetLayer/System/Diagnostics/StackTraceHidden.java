package com.github.ixvivan.DotNetLayer.System.Diagnostics;

import com.github.ixvivan.DotNetLayer.System.Attribute;
import com.github.ixvivan.DotNetLayer.System.AttributeTargets;
import com.github.ixvivan.DotNetLayer.System.AttributeUsage;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a method whose frames are meant to be left out of stack traces, so an exception appears to come
 * from its caller. No code here filters stack traces, so on the JVM the mark is documentation.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Attribute
@AttributeUsage(value = { AttributeTargets.Class, AttributeTargets.Method, AttributeTargets.Constructor }, Inherited = false)
public @interface StackTraceHidden {}

package com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis;

import com.github.ixvivan.DotNetLayer.System.Attribute;
import com.github.ixvivan.DotNetLayer.System.AttributeTargets;
import com.github.ixvivan.DotNetLayer.System.AttributeUsage;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Declares a dependency of the annotated member on another type or member.
 * It may fail for Java as CLI assemblies aren't the same as JVM packages, so this attribute
 * for Java is some kind of "placeholder" that keeps feature-completeness between .NET and Java versions.
 * <p>In Java, {@link DynamicDependency} has few effects to the bytestream of programs.</p>
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Attribute
@AttributeUsage(value = { AttributeTargets.Constructor, AttributeTargets.Field, AttributeTargets.Method }, AllowMultiple = true, Inherited = false)
public @interface DynamicDependency {
    /**
     * Declared at .NET, this contains the full type name where {@link #TypeName()} is available.
     * For this property at Java it safes to keep {@link #Type()} to {@link Void#TYPE} and this field empty.
     */
    String TypeName() default "";
    /**
     * Declared at .NET, this contains the name of the assembly where {@link #TypeName()} resides.
     * For this property at Java it safes to keep {@link #Type()} to {@link Void#TYPE} and this field empty.
     */
    String AssemblyName() default "";
    // Annotation elements cannot hold null, so void.class (the same as Void.TYPE) means no type is
    // given.
    Class<?> Type() default void.class;
    // An empty string means no member signature is given, because null is not a legal annotation
    // value.
    String MemberSignature() default "";
    // The empty default array names no member types.
    DynamicallyAccessedMemberTypes[] MemberTypes() default { };
}

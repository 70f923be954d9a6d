package com.github.ixvivan.DotNetLayer.System.ComponentModel;

import com.github.ixvivan.DotNetLayer.System.Attribute;
import com.github.ixvivan.DotNetLayer.System.AttributeTargets;
import com.github.ixvivan.DotNetLayer.System.AttributeUsage;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The {@link EditorBrowsable} attribute specifies that a property or method is viewable in an editor.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Attribute
@AttributeUsage({ AttributeTargets.Class,
        AttributeTargets.Enum,
        AttributeTargets.Constructor,
        AttributeTargets.Method,
        AttributeTargets.Field,
        AttributeTargets.Interface })
public @interface EditorBrowsable {
    /**
     * The .NET type of the attribute: {@code System.ComponentModel.EditorBrowsableAttribute}
     * The name of the method is the name of each field under the {@link EditorBrowsable} attribute.
     * @return The {@link EditorBrowsableState} value representing an option.
     */
    EditorBrowsableState State() default EditorBrowsableState.Always;
}

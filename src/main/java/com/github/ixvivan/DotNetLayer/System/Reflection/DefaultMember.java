package com.github.ixvivan.DotNetLayer.System.Reflection;

import com.github.ixvivan.DotNetLayer.System.Attribute;
import com.github.ixvivan.DotNetLayer.System.AttributeTargets;
import com.github.ixvivan.DotNetLayer.System.AttributeUsage;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names the member of a type that is its default member, such as the {@code Item} indexer.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Attribute
@AttributeUsage({ AttributeTargets.Class, AttributeTargets.Interface })
public @interface DefaultMember
{
    /**
     * The name of the default member.
     */
    String MemberName();
}

package com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis;

/**
 * Specifies the kinds of members that {@link DynamicDependency} names. No kind is named anywhere yet,
 * so the enumeration declares no constants.
 */
public enum DynamicallyAccessedMemberTypes {}

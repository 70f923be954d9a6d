package com.github.ixvivan.DotNetLayer.System;

/**
 * Specifies the program elements an attribute can be applied to.
 */
public enum AttributeTargets
{
    /**
     * Any program element.
     */
    All,
    /**
     * A class.
     */
    Class,
    /**
     * An enumeration.
     */
    Enum,
    /**
     * A constructor.
     */
    Constructor,
    /**
     * A method.
     */
    Method,
    /**
     * A field.
     */
    Field,
    /**
     * An interface.
     */
    Interface,
    /**
     * A parameter.
     */
    Parameter,
    /**
     * A return value.
     */
    ReturnValue
}

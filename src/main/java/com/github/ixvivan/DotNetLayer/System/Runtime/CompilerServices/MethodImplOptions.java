package com.github.ixvivan.DotNetLayer.System.Runtime.CompilerServices;

/**
 * Defines the details of how a method is implemented.
 */
public enum MethodImplOptions
{
    /**
     * The method should be inlined if possible.
     */
    AggressiveInlining
}

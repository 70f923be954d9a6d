/*
 * Load-order preference of a dependency: none, after, or before its parent mod.
 */
package com.github.ixvivan.basemodslib.mods.information;

public enum DependencyLoadTime
{
    NONE, AFTER_PARENT , BEFORE_PARENT
}

/*
 * Kind of a mod dependency: unmappable, required, optional or incompatible.
 */
package com.github.ixvivan.basemodslib.mods.information;

public enum DependencyType
{
    UNMAPPABLE , REQUIRED , OPTIONAL , INCOMPATIBLE
}

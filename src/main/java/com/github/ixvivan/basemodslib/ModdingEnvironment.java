package com.github.ixvivan.basemodslib;

/**
 * <p>Describes the physical side the library runs on.</p>
 */
public enum ModdingEnvironment
{
    /** <p>The game client, which may also host an integrated server.</p> */
    CLIENT,
    /** <p>A dedicated server.</p> */
    SERVER
}

/*
 * Reports facts about the running JVM in .NET shapes. The platform name is built from the
 * runtime's feature release number, and the base directory is read from a system property.
 */
package com.github.ixvivan.DotNetLayer.System;

/**
 * Provides members for getting information about the running application.
 */
public final class AppContext
{
    /**
     * Only static members; the private constructor keeps the class from being instantiated.
     */
    private AppContext() {}

    /**
     * Gets the name of the platform the application runs on, in the .NET form {@code Name,Version=vN}.
     * @return For example {@code "Java,Version=v25"}.
     */
    public static String GetTargetFrameworkName()
    {
        // feature() is only the major release number, so a runtime 21.0.2 gives
        // "Java,Version=v21".
        return StringUtils.Concat("Java,Version=v", Integer.toString(Runtime.version().feature()));
    }

    /**
     * Gets the directory the application was started from.
     * @return The working directory of the process.
     */
    public static String GetBaseDirectory()
    {
        return System.getProperty("user.dir");
    }
}

/*
 * Reads the build's version.properties once, when the class initialises, and answers every key
 * lookup from that cached Properties object. A read failure is logged rather than thrown, so
 * lookups never fail for that reason.
 */
package com.github.ixvivan.basemodslib;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.github.ixvivan.DotNetLayer.System.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * <p>Gives the properties the build wrote about the library (version, build time, release series and what it was
 * compiled against).</p>
 */
public final class VersionInfo
{
    /**
     * The class has only static members, so the private constructor keeps it from being
     * instantiated.
     */
    private VersionInfo() { }

    /**
     * Read once, from the version.properties file the build writes beside this class. A missing or unreadable file
     * leaves it empty, so every key then gives the empty string.
     */
    private static final Properties PROPERTIES = Load();

    /**
     * Runs during class initialisation, so it is called only once and its result is never
     * reloaded.
     */
    private static Properties Load()
    {
        Properties properties = new Properties();
        // The name has no leading slash, so it resolves in this class's package.
        // try-with-resources closes the stream and skips close when it is null.
        try (InputStream stream = VersionInfo.class.getResourceAsStream("version.properties"))
        {
            // A missing resource gives a null stream; then nothing is loaded and the object stays
            // empty.
            if (stream != null)
                properties.load(stream);
        } catch (IOException e) {
            // Only logged, so class initialisation still succeeds and the object is used as far as
            // it was filled.
            BaseModsLib.LOGGER.warn("[BML]: Failure reading the version properties.", e);
        }
        return properties;
    }

    /**
     * <p>Gets a property the build wrote.</p>
     * @param key The key, such as {@code version} or {@code build_time}.
     * @return The value, or the empty string when the build did not write the key. Cannot be {@code null}.
     * @throws ArgumentNullException {@code key} is {@code null}.
     */
    public static @NotNull String GetPropertyOrEmpty(String key) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(key, "key");
        // The empty-string default means a missing key and a key written with an empty value look
        // the same.
        return PROPERTIES.getProperty(key, StringUtils.Empty);
    }
}

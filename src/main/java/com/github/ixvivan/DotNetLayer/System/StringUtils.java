/*
 * Provides .NET-style string helpers for callers that cannot use a class named String. Concat
 * joins strings and skips nulls. Format scans the format once with a precompiled pattern and fills
 * each numbered item from the argument array.
 */
package com.github.ixvivan.DotNetLayer.System;

import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;

import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Stands for the static members of {@code System.String}; a class named String would shadow
 * {@link java.lang.String}.
 */
public final class StringUtils
{
    /**
     * Represents the empty string.
     */
    public static final String Empty = "";

    /**
     * Matches a .NET format item such as {@code {0}}; the group is the argument index.
     */
    private static final Pattern FORMAT_ITEM = Pattern.compile("\\{(\\d+)}");

    /**
     * Only static members; the private constructor keeps the class from being instantiated.
     */
    private StringUtils() {}

    /**
     * Concatenates the given strings. As in .NET, a null string counts as empty:
     * {@code Concat("a", null, "b")} gives {@code "ab"}.
     * @param values The strings to join.
     * @return The joined string.
     */
    public static String Concat(@AllowNull String... values)
    {
        // Only the array itself must be non-null; null elements are skipped by the loop below.
        ArgumentNullException.ThrowIfNull(values, "values");
        var builder = new StringBuilder();
        for (String value : values)
            if (value != null) builder.append(value);
        return builder.toString();
    }

    /**
     * Replaces each format item {@code {N}} with the string form of {@code args[N]}; a null argument gives
     * an empty string. Example: {@code Format("Old: {0} New: {1}", 1, 2)} gives {@code "Old: 1 New: 2"}.
     * @param format The composite format string.
     * @param args The arguments to insert.
     * @return The formatted string.
     * @throws FormatException If a format item names an index past the last argument.
     */
    public static String Format(String format, @AllowNull Object... args) throws FormatException
    {
        ArgumentNullException.ThrowIfNull(format, "format");
        ArgumentNullException.ThrowIfNull(args, "args");
        // replaceAll calls the lambda once per match, left to right, and joins the returned texts
        // with the unmatched parts of the format.
        return FORMAT_ITEM.matcher(format).replaceAll(item -> {
            // The group holds the digits only, so "{1}" gives 1; the pattern never matches a sign,
            // so the index is never negative.
            int index = Integer.parseInt(item.group(1));
            // An index equal to the length is also out of range, so "{2}" with two arguments
            // throws; the exception leaves replaceAll through the lambda.
            if (index >= args.length)
                throw new FormatException("Index (zero based) must be less than the size of the argument list.", null);
            // quoteReplacement makes a "$" or "\" in an argument's text appear literally instead
            // of being read as a group reference, so an argument "$1" stays "$1".
            return java.util.regex.Matcher.quoteReplacement(Objects.toString(args[index], Empty));
        });
    }
}

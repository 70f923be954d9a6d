/*
 * Converts entries to a compact tagged byte stream and back, optionally through GZIP. Save and
 * SaveGZIPCompressed check their arguments, wrap the caller's stream and hand off to the recursive
 * Write, which emits a tag byte and then the payload for each entry. Load and LoadGZIPCompressed
 * wrap the stream in a DataInputStream and call the recursive Read, which mirrors Write tag by
 * tag. The compressed pair only layers GZIP around the plain pair, so the uncompressed layout
 * inside is identical. Each nesting level of lists and maps adds one recursive call.
 */
package com.github.ixvivan.basemodslib.fastbinaryformat;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.StringUtils;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Saves and loads {@link BinaryFormatEntry} values. The layout of an entry is one type byte and then its payload, big-endian:
 * <ul>
 *     <li>0 empty: nothing;</li>
 *     <li>1 byte, 2 short, 3 int, 4 long, 5 float, 6 double: the number (1, 2, 4, 8, 4 or 8 bytes);</li>
 *     <li>7 string: the length in bytes as an int, then the UTF-8 bytes;</li>
 *     <li>8 list: the element count as an int, then each element entry;</li>
 *     <li>9 map: the entry count as an int, then for each the key entry and the value entry.</li>
 * </ul>
 * None of the methods closes the stream it is given.
 */
public final class FastBinaryFormatIO
{
    /**
     * These tag values are what is stored; Write and Read must use the same numbers, and changing
     * one makes previously saved data unreadable or misread.
     */
    private static final byte TYPE_EMPTY = 0;
    private static final byte TYPE_BYTE = 1;
    private static final byte TYPE_SHORT = 2;
    private static final byte TYPE_INT = 3;
    private static final byte TYPE_LONG = 4;
    private static final byte TYPE_FLOAT = 5;
    private static final byte TYPE_DOUBLE = 6;
    private static final byte TYPE_STRING = 7;
    private static final byte TYPE_LIST = 8;
    private static final byte TYPE_MAP = 9;

    private FastBinaryFormatIO() {}

    /**
     * Loads an entry from the stream. The stream is not closed.
     * @param stream The stream to read the entry from.
     * @return The entry read.
     * @throws IOException if the stream could not be read or does not hold an entry.
     * @throws ArgumentNullException if the stream was null.
     */
    public static BinaryFormatEntry Load(InputStream stream)
            throws IOException, ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(stream,"stream");
        // The DataInputStream adds no buffering and is simply dropped afterwards, so the caller's
        // stream stays open, positioned right after the entry.
        return Read(new DataInputStream(stream));
    }

    /**
     * Loads an entry from GZIP compressed data of the stream. The stream is not closed.
     * @param stream The stream to read the compressed entry from.
     * @return The entry read.
     * @throws IOException if the stream could not be read or does not hold a compressed entry.
     * @throws ArgumentNullException if the stream was null.
     */
    public static BinaryFormatEntry LoadGZIPCompressed(InputStream stream)
            throws IOException, ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(stream,"stream");
        // GZIPInputStream reads the gzip header in its constructor, so a stream without one fails
        // here with an IOException before any entry is read.
        return Read(new DataInputStream(new GZIPInputStream(stream)));
    }

    /**
     * Saves the entry to the stream, and flushes it. The stream is not closed.
     * @param stream The stream to write the entry to.
     * @param entry The entry to save.
     * @throws IOException if the stream could not be written.
     * @throws ArgumentNullException if one (or more) of the arguments specified was null.
     */
    public static void Save(OutputStream stream, BinaryFormatEntry entry)
            throws IOException, ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(stream,"stream");
        ArgumentNullException.ThrowIfNull(entry,"entry");
        // The buffer batches Write's many writes of one to eight bytes into larger writes on the
        // caller's stream.
        DataOutputStream output = new DataOutputStream(new BufferedOutputStream(stream));
        Write(output, entry);
        // Flushing instead of closing pushes the buffered bytes out and leaves the caller's stream
        // open; without it the tail of the entry would stay in the buffer.
        output.flush();
    }

    /**
     * Saves the entry to the stream as GZIP compressed data, and flushes it. The stream is not closed.
     * @param stream The stream to write the compressed entry to.
     * @param entry The entry to save.
     * @throws IOException if the stream could not be written.
     * @throws ArgumentNullException if one (or more) of the arguments specified was null.
     */
    public static void SaveGZIPCompressed(OutputStream stream, BinaryFormatEntry entry)
            throws IOException, ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(stream,"stream");
        ArgumentNullException.ThrowIfNull(entry,"entry");
        GZIPOutputStream gzip = new GZIPOutputStream(stream);
        // Save flushes its own buffer into the GZIP stream, so all uncompressed bytes reach the
        // compressor before finish runs.
        Save(gzip, entry);
        // finish writes the remaining compressed data and the gzip trailer without closing the
        // caller's stream; without it the data could not be loaded.
        gzip.finish();
        stream.flush();
    }

    private static void Write(DataOutputStream output, BinaryFormatEntry entry) throws IOException
    {
        // Switches on the pattern of the held value; case null catches the empty entry, which a
        // switch without that case would reject with a NullPointerException. For example, int 5 is
        // written as the bytes 03 00 00 00 05.
        switch (entry.value)
        {
            case null -> output.writeByte(TYPE_EMPTY);
            case Byte b -> { output.writeByte(TYPE_BYTE); output.writeByte(b); }
            case Short s -> { output.writeByte(TYPE_SHORT); output.writeShort(s); }
            case Integer i -> { output.writeByte(TYPE_INT); output.writeInt(i); }
            case Long l -> { output.writeByte(TYPE_LONG); output.writeLong(l); }
            case Float f -> { output.writeByte(TYPE_FLOAT); output.writeFloat(f); }
            case Double d -> { output.writeByte(TYPE_DOUBLE); output.writeDouble(d); }
            case String s ->
            {
                // The length stored is the UTF-8 byte count, not the character count: "é" is one
                // char but two bytes, so it is stored as 07 00 00 00 02 followed by those two
                // bytes.
                byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
                output.writeByte(TYPE_STRING);
                output.writeInt(bytes.length);
                output.write(bytes);
            }
            case List<?> list ->
            {
                output.writeByte(TYPE_LIST);
                output.writeInt(list.size());
                // Elements are written in list order, each recursively with its own tag, which is
                // what lets a list mix kinds.
                for (Object element : list) Write(output, (BinaryFormatEntry) element);
            }
            case Map<?, ?> map ->
            {
                output.writeByte(TYPE_MAP);
                output.writeInt(map.size());
                // Each key is written immediately before its value, in the map's iteration order;
                // Read depends on this to pair them back up.
                for (Map.Entry<?, ?> e : map.entrySet())
                {
                    Write(output, (BinaryFormatEntry) e.getKey());
                    Write(output, (BinaryFormatEntry) e.getValue());
                }
            }
            // Reached only for a value of another kind put in through OfPrimitive; any bytes
            // already written for the enclosing lists or maps stay in the output.
            default -> throw new IOException(StringUtils.Format("Cannot save the value {0}.", entry.value));
        }
    }

    private static BinaryFormatEntry Read(DataInputStream input) throws IOException
    {
        // At the end of the stream readByte throws EOFException, so empty input fails here.
        byte type = input.readByte();
        return switch (type)
        {
            case TYPE_EMPTY -> BinaryFormatEntry.EMPTY;
            case TYPE_BYTE -> BinaryFormatEntry.OfPrimitive(input.readByte());
            case TYPE_SHORT -> BinaryFormatEntry.OfPrimitive(input.readShort());
            case TYPE_INT -> BinaryFormatEntry.OfPrimitive(input.readInt());
            case TYPE_LONG -> BinaryFormatEntry.OfPrimitive(input.readLong());
            case TYPE_FLOAT -> BinaryFormatEntry.OfPrimitive(input.readFloat());
            case TYPE_DOUBLE -> BinaryFormatEntry.OfPrimitive(input.readDouble());
            case TYPE_STRING ->
            {
                // The stored int sizes the array before any bytes are read; readFully then throws
                // EOFException if the stream ends sooner.
                byte[] bytes = new byte[input.readInt()];
                input.readFully(bytes);
                yield BinaryFormatEntry.OfPrimitive(new String(bytes, StandardCharsets.UTF_8));
            }
            case TYPE_LIST ->
            {
                // A count of zero or less skips the loop and yields an empty list.
                int count = input.readInt();
                List<BinaryFormatEntry> list = new ArrayList<>();
                for (int i = 0; i < count; i++) list.add(Read(input));
                yield BinaryFormatEntry.OfList(list);
            }
            case TYPE_MAP ->
            {
                int count = input.readInt();
                Map<BinaryFormatEntry, BinaryFormatEntry> map = new LinkedHashMap<>();
                // Java evaluates arguments from left to right, so the first Read yields the key
                // and the second its value. A repeated key overwrites the earlier value, so the
                // map can end up smaller than count.
                for (int i = 0; i < count; i++) map.put(Read(input), Read(input));
                yield BinaryFormatEntry.OfMap(map);
            }
            // An unknown tag, for example from data in another format or from a stream read at the
            // wrong position, ends the read here.
            default -> throw new IOException(StringUtils.Format("Unknown entry type {0} in the fast binary format data.", type));
        };
    }
}

/*
 * Tests mod file systems, the message reporter and the mod instance collection. The file-system
 * test builds two folders in a temp directory and wraps each in NIOPathBasedFileSystem. It then
 * checks lookup, listing, layering through CompositeFileSystem, lookup by alternatives and the
 * EMPTY file system. The reporter test files one message of each kind, queries them by severity,
 * then freezes the reporter. Enumerables are read through items and paths, which drain an
 * enumerator into a java list.
 */
package com.github.ixvivan.basemodslib.mods;

import static org.junit.jupiter.api.Assertions.*;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;
import com.github.ixvivan.basemodslib.mods.information.CompositeFileSystem;
import com.github.ixvivan.basemodslib.mods.information.DeferredFile;
import com.github.ixvivan.basemodslib.mods.information.IModFileSystem;
import com.github.ixvivan.basemodslib.mods.information.NIOPathBasedFileSystem;
import com.github.ixvivan.basemodslib.mods.reporting.FrozenMessageReporterException;
import com.github.ixvivan.basemodslib.mods.reporting.IMessage;
import com.github.ixvivan.basemodslib.mods.reporting.MessageReporter;
import com.github.ixvivan.basemodslib.mods.reporting.MessageSeverity;
import com.github.ixvivan.basemodslib.mods.reporting.messages.ErrorMessage;
import com.github.ixvivan.basemodslib.mods.reporting.messages.InformationalMessage;
import com.github.ixvivan.basemodslib.mods.reporting.messages.ModRecommendedMessage;
import com.github.ixvivan.basemodslib.mods.reporting.messages.RecommendationalMessage;
import com.github.ixvivan.basemodslib.mods.reporting.messages.WarningMessage;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Issue 5, jobs 3 to 5: mod file systems, message reporting and mod instances. */
class ModsTest {

    /**
     * The enumerator is disposed by try-with-resources even if enumeration throws partway through.
     */
    static <T> List<T> items(IEnumerable<T> items) {
        List<T> list = new ArrayList<>();
        try (var en = items.GetEnumerator()) {
            while (en.MoveNext()) list.add(en.getCurrent());
        }
        return list;
    }

    static List<String> paths(IEnumerable<DeferredFile> files) {
        return items(files).stream().map(DeferredFile::GetPath).toList();
    }

    /**
     * Reads the whole file as UTF-8, and the reader is closed even when reading fails.
     */
    static String read(DeferredFile file) throws Exception {
        try (Reader reader = file.OpenReader(StandardCharsets.UTF_8)) { return reader.readAllAsString(); }
    }

    @Test
    void fileSystems(@TempDir Path dir) throws Exception {
        // createDirectories returns the path of "one/sub", and getParent turns that into "one". So
        // "one" is created with a "sub" folder already inside it.
        Path one = Files.createDirectories(dir.resolve("one/sub")).getParent(), two = Files.createDirectories(dir.resolve("two"));
        Files.writeString(one.resolve("LICENSE.txt"), "first");
        Files.writeString(one.resolve("sub/deep.txt"), "deep");
        Files.writeString(two.resolve("LICENSE.txt"), "second");
        // "two" holds both "LICENSE.txt" and an extensionless "LICENSE", while "one" holds only
        // "LICENSE.txt". This lets the composite lookups show which layer answered.
        Files.writeString(two.resolve("LICENSE"), "plain");
        var first = new NIOPathBasedFileSystem(one);
        var second = new NIOPathBasedFileSystem(two);

        assertEquals("deep", read(first.TryGetFile("sub/deep.txt")));
        // GetPath is relative to the file system root and uses forward slashes.
        assertEquals("sub/deep.txt", first.TryGetFile("sub/deep.txt").GetPath());
        // Lookups match exact names, so "LICENSE" does not find "LICENSE.txt".
        assertNull(first.TryGetFile("LICENSE"));
        // A mod file system lists and finds files, not folders.
        assertEquals(List.of("LICENSE.txt", "sub/deep.txt"), paths(first.GetFiles()).stream().sorted().toList());
        assertNull(first.TryGetFile("sub"));
        assertThrows(ArgumentNullException.class, () -> first.TryGetFile(null));

        // Layers are searched in the order given. "LICENSE.txt" exists in both, and the first
        // layer's content "first" wins. "LICENSE" exists only in the second layer, so that lookup
        // falls through to it.
        var composite = new CompositeFileSystem(first, second);
        assertEquals("first", read(composite.TryGetFile("LICENSE.txt")));
        assertEquals("plain", read(composite.TryGetFile("LICENSE")));
        assertNull(composite.TryGetFile("none"));
        List<String> all = paths(composite.GetFiles());
        // The listing is not de-duplicated. "LICENSE.txt" appears once per layer, giving 2 + 2 = 4
        // paths.
        assertEquals(paths(first.GetFiles()).size() + paths(second.GetFiles()).size(), all.size());
        assertTrue(all.containsAll(List.of("sub/deep.txt", "LICENSE")));

        // The first existing alternative wins.
        assertEquals("second", read(second.TryFileWithAlternatives("LICENSE.md", "LICENSE.txt", "LICENSE")));
        // When none of the alternatives exists, the result is null rather than an exception.
        assertNull(first.TryFileWithAlternatives("a", "b"));
        assertThrows(ArgumentNullException.class, () -> first.TryFileWithAlternatives((String[]) null));

        // EMPTY finds nothing and lists nothing, but it still rejects a null name as the real file
        // systems do.
        assertNull(IModFileSystem.EMPTY.TryGetFile("LICENSE"));
        assertNull(IModFileSystem.EMPTY.TryFileWithAlternatives("LICENSE"));
        assertEquals(List.of(), paths(IModFileSystem.EMPTY.GetFiles()));
        assertThrows(ArgumentNullException.class, () -> IModFileSystem.EMPTY.TryGetFile(null));
        // A null mod info maps to the shared EMPTY instance, not a new empty file system.
        assertSame(IModFileSystem.EMPTY, IModFileSystem.GetFromInfoOrEmpty(null));

        // DeferredFile's readers open the file through Open.
        DeferredFile deep = first.TryGetFile("sub/deep.txt");
        // The no-argument OpenReader reads the same text as the charset overload used by read.
        try (Reader reader = deep.OpenReader()) { assertEquals("deep", reader.readAllAsString()); }
        assertThrows(ArgumentNullException.class, () -> deep.OpenReader(null));
        // Two lookups of the same path on one file system give equal files. The next line expects
        // a different file system over the same folder to give an unequal one.
        assertEquals(deep, first.TryGetFile("sub/deep.txt"));
        assertNotEquals(deep, new NIOPathBasedFileSystem(one).TryGetFile("sub/deep.txt"));
    }

    @Test
    void messageReporting() {
        var reporter = new MessageReporter();
        assertFalse(reporter.HasReportedMessages());
        // Only this message carries an issue URL, checked at the end of the test.
        var error = new ErrorMessage(Component.literal("broken"), "https://example.org/issue");
        var warning = new WarningMessage(Component.literal("careful"));
        var info = new InformationalMessage(Component.literal("fyi"));
        var advice = new RecommendationalMessage(Component.literal("try"));
        var recommended = new ModRecommendedMessage("mod_a", "mod_b");
        // Messages are reported in this order, and each severity query returns its matches in that
        // order.
        for (IMessage m : List.of(error, warning, info, advice, recommended)) reporter.Report(m);

        assertTrue(reporter.HasReportedMessages());
        assertEquals(List.of(error), items(reporter.GetReportedMessages(MessageSeverity.ERROR)));
        // A new MessageSeverity("warning") finds the warning, so queries match severities by value
        // rather than by instance.
        assertEquals(List.of(warning), items(reporter.GetReportedMessages(new MessageSeverity("warning"))));
        assertEquals(List.of(info), items(reporter.GetReportedMessages(MessageSeverity.INFO)));
        // Both RecommendationalMessage and ModRecommendedMessage fall under RECOMMENDATION, listed
        // in the order they were reported.
        assertEquals(List.of(advice, recommended), items(reporter.GetReportedMessages(MessageSeverity.RECOMMENDATION)));
        // An unknown severity yields an empty result, not an error.
        assertEquals(List.of(), items(reporter.GetReportedMessages(new MessageSeverity("other"))));
        assertThrows(ArgumentNullException.class, () -> reporter.Report(null));

        reporter.Freeze();
        // A second Freeze does not throw. After freezing, Report throws, but queries still work
        // and the refused warning is not added a second time.
        reporter.Freeze();
        assertThrows(FrozenMessageReporterException.class, () -> reporter.Report(warning));
        assertEquals(List.of(warning), items(reporter.GetReportedMessages(MessageSeverity.WARNING)));

        assertEquals("broken", error.GetMessage().getString());
        assertEquals("https://example.org/issue", error.GetAssociatedIssueURL());
        // A message made without a URL reports an empty string.
        assertEquals("", warning.GetAssociatedIssueURL());
        assertEquals(MessageSeverity.INFO, info.GetSeverity());
        assertEquals(MessageSeverity.RECOMMENDATION, recommended.GetSeverity());
        assertEquals("mod_a", recommended.ReportingModID());
        assertEquals("mod_b", recommended.RecommendedModID());
        assertEquals(Optional.of("mod_a"), recommended.GetAttribute("REPORTING_MOD_ID"));
        // Attribute keys are case-sensitive, so the lower-case spelling finds nothing.
        assertEquals(Optional.empty(), recommended.GetAttribute("reporting_mod_id"));
        assertEquals(Set.of("REPORTING_MOD_ID", "RECOMMENDED_MOD_ID"), Set.copyOf(items(recommended.GetAttributeKeys())));
        // A plain ErrorMessage has no attribute keys at all.
        assertEquals(List.of(), items(error.GetAttributeKeys()));
        assertThrows(ArgumentNullException.class, () -> new ModRecommendedMessage("mod_a", null));
        assertThrows(ArgumentNullException.class, () -> new ErrorMessage(null));
    }

    @Test
    void modInstances() {
        var instances = new ModInstanceCollection<IModInstance>();
        // IModInstance is written as a lambda that returns the mod id.
        IModInstance a = () -> "mod_a", b = () -> "mod_b";
        instances.Register(a);
        instances.Register(b);
        assertEquals(2, instances.getCount());
        // Enumerating the collection yields instances in registration order.
        assertEquals(List.of(a, b), items(instances));
        assertThrows(ArgumentNullException.class, () -> instances.Register(null));
    }
}

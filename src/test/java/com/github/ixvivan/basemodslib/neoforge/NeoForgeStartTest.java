/*
 * Tests that loading this library as a mod through FMLLoader starts BaseModsLib, and that mod
 * metadata from a mods.toml is exposed through IModInfo. loadBml loads the library's own compiled
 * output once before any test, so every query through BaseModsLib's static methods depends on it
 * having run. The second test writes a mods.toml and two @Mod classes into a temp folder and loads
 * it. It then checks attributes, dependencies and the mod's file system, and finally packs the
 * same folder into a jar and loads that.
 */
package com.github.ixvivan.basemodslib.neoforge;

import static org.junit.jupiter.api.Assertions.*;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;
import com.github.ixvivan.basemodslib.BaseModsLib;
import com.github.ixvivan.basemodslib.ModdingEnvironment;
import com.github.ixvivan.basemodslib.mods.information.DeferredFile;
import com.github.ixvivan.basemodslib.mods.information.DependencyLoadTime;
import com.github.ixvivan.basemodslib.mods.information.DependencyType;
import com.github.ixvivan.basemodslib.mods.information.IModInfo;
import com.github.ixvivan.basemodslib.mods.information.ModDependency;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Issue 5, jobs 1 and 2: BML started by the NeoForge stand-in, and NeoForgeModModInfo. */
class NeoForgeStartTest {

    /** A mod's entry classes, copied into the example mod's folder. */
    @Mod("example_mod") public static class ExampleMod { }
    /**
     * bare_mod sets only a few fields in the toml, so it is used to check attributes that are
     * absent.
     */
    @Mod("bare_mod") public static class BareMod { }

    /**
     * Runs once before all tests, so startSetsBaseModsLibGoing sees the library already started.
     */
    @BeforeAll
    static void loadBml() throws Exception {
        // target/classes holds BML's classes and its META-INF/neoforge.mods.toml.
        Path classes = Path.of(BaseModsLibNeoForge.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        // Loads as a dedicated server, which is why the environment is expected to be SERVER.
        FMLLoader.loadMod(classes, Dist.DEDICATED_SERVER);
    }

    @Test
    void startSetsBaseModsLibGoing() {
        assertEquals(ModdingEnvironment.SERVER, BaseModsLib.GetEnvironment());
        assertEquals("NeoForge", BaseModsLib.GetModLoaderBranding());
        assertEquals(FMLLoader.versionInfo().neoForgeVersion(), BaseModsLib.GetModLoaderVersion());
        // The expected Java version is the full Runtime.version() string.
        assertEquals(Runtime.version().toString(), BaseModsLib.GetJavaVersion());
        assertEquals("26.1.2", BaseModsLib.GetMinecraftVersion());
        assertTrue(BaseModsLib.IsDevelopmentEnvironment()); // loaded from a folder
        assertNotNull(BaseModsLib.GetMessageReporter());

        // These values come from the library's own mods.toml on the loaded path.
        IModInfo bml = BaseModsLib.GetModInfo("ixvivan_base_mods_lib");
        assertEquals("ixvivan_base_mods_lib", bml.GetModID());
        assertEquals(Optional.of("BaseModsLib"), bml.GetAttribute(IModInfo.FRIENDLY_NAME));
        // GetAttribute returns an untyped value, so the description is cast to String before being
        // checked by prefix.
        assertTrue(((String) bml.GetAttribute(IModInfo.DESCRIPTION).orElseThrow()).startsWith("A library for mods"));
        assertEquals(Optional.of("1.0.0"), bml.GetAttribute(IModInfo.VERSION));
        // An unknown id returns null, while a null id throws.
        assertNull(BaseModsLib.GetModInfo("no_such_mod"));
        assertThrows(ArgumentNullException.class, () -> BaseModsLib.GetModInfo(null));
    }

    @Test
    void modInfoComesFromTheModsMetadata(@TempDir Path mod, @TempDir Path jars) throws Exception {
        Files.createDirectories(mod.resolve("META-INF"));
        // example_mod fills every optional field and declares four dependencies, one per
        // dependency type. bare_mod sets only id, version and name, plus an update URL whose
        // braces make it an invalid URI.
        Files.writeString(mod.resolve("META-INF/neoforge.mods.toml"), """
            modLoader = "javafml"
            loaderVersion = "[1,)"
            license = "MIT"
            [[mods]]
            modId = "example_mod"
            version = "2.5"
            displayName = "Example"
            description = "An example."
            modUrl = "https://example.org/mod"
            updateJSONURL = "https://example.org/update.json"
            logoFile = "logo.png"
            [[dependencies.example_mod]]
            modId = "a"
            type = "required"
            ordering = "BEFORE"
            [[dependencies.example_mod]]
            modId = "b"
            type = "optional"
            ordering = "AFTER"
            [[dependencies.example_mod]]
            modId = "c"
            type = "incompatible"
            [[dependencies.example_mod]]
            modId = "d"
            type = "discouraged"
            [[mods]]
            modId = "bare_mod"
            version = "1"
            displayName = "Bare"
            updateJSONURL = "https://example.org/{bad}.json"
            """);
        // A plain file at the mod root for the file-system lookups further down.
        Files.writeString(mod.resolve("licenses.json"), "[]");
        // Copies the compiled class files of both entry classes into the folder, so the loader
        // finds their @Mod annotations there. The path is the binary name with dots turned into
        // slashes, ending in NeoForgeStartTest$ExampleMod.class.
        for (Class<?> c : List.of(ExampleMod.class, BareMod.class)) {
            String file = c.getName().replace('.', '/') + ".class";
            Files.createDirectories(mod.resolve(file).getParent());
            try (InputStream in = c.getClassLoader().getResourceAsStream(file)) { Files.write(mod.resolve(file), in.readAllBytes()); }
        }
        FMLLoader.loadMod(mod, Dist.DEDICATED_SERVER);

        IModInfo info = BaseModsLib.GetModInfo("example_mod");
        assertEquals("example_mod", info.GetModID());
        assertEquals(Optional.of("Example"), info.GetAttribute(IModInfo.FRIENDLY_NAME));
        assertEquals(Optional.of("An example."), info.GetAttribute(IModInfo.DESCRIPTION));
        assertEquals(Optional.of("2.5"), info.GetAttribute(IModInfo.VERSION));
        assertEquals(Optional.of(URI.create("https://example.org/mod")), info.GetAttribute(IModInfo.MOD_URL));
        assertEquals(Optional.of(URI.create("https://example.org/update.json")), info.GetAttribute(IModInfo.UPDATE_URL));
        assertEquals(Optional.of("logo.png"), info.GetAttribute(IModInfo.LOGO_FILE));
        // The load environment is an array holding only SERVER, matching the dedicated-server
        // load. It is cast to Object[] for assertArrayEquals.
        assertArrayEquals(new ModdingEnvironment[] { ModdingEnvironment.SERVER }, (Object[]) info.GetAttribute(IModInfo.LOAD_ENVIRONMENT).orElseThrow());
        // Ordering BEFORE maps to BEFORE_PARENT, AFTER maps to AFTER_PARENT, and no ordering maps
        // to NONE. The type "discouraged" maps to UNMAPPABLE.
        assertEquals(List.of(
                new ModDependency("a", DependencyLoadTime.BEFORE_PARENT, DependencyType.REQUIRED),
                new ModDependency("b", DependencyLoadTime.AFTER_PARENT, DependencyType.OPTIONAL),
                new ModDependency("c", DependencyLoadTime.NONE, DependencyType.INCOMPATIBLE),
                new ModDependency("d", DependencyLoadTime.NONE, DependencyType.UNMAPPABLE)),
            items((IEnumerable<?>) info.GetAttribute(IModInfo.DEPENDENCIES).orElseThrow()));

        // Absent attributes stay absent; a URL that is no URI is skipped.
        IModInfo bare = BaseModsLib.GetModInfo("bare_mod");
        // For bare_mod, the missing URL, the missing logo and the update URL that fails to parse
        // as a URI all give Optional.empty().
        assertEquals(Optional.empty(), bare.GetAttribute(IModInfo.MOD_URL));
        assertEquals(Optional.empty(), bare.GetAttribute(IModInfo.UPDATE_URL));
        assertEquals(Optional.empty(), bare.GetAttribute(IModInfo.LOGO_FILE));

        // The file system is rooted at the mod folder, so "licenses.json" is found by its bare
        // name.
        var fs = info.GetFileSystem();
        try (var reader = fs.TryGetFile("licenses.json").OpenReader(StandardCharsets.UTF_8)) { assertEquals("[]", reader.readAllAsString()); }
        assertNull(fs.TryGetFile("LICENSE"));
        assertThrows(ArgumentNullException.class, () -> fs.TryGetFile(null));
        // Listed paths are relative to the mod root with forward slashes, including the copied
        // class file.
        assertTrue(items(fs.GetFiles()).stream().map(DeferredFile::GetPath).toList().containsAll(List.of("META-INF/neoforge.mods.toml", "licenses.json",
            ExampleMod.class.getName().replace('.', '/') + ".class")));

        // The same mod as a jar: its file system reads the jar's entries.
        Path jar = jars.resolve("example.jar");
        // Each regular file becomes one zip entry. Backslashes are replaced so entry names use
        // forward slashes even where the platform separator differs.
        try (var out = new ZipOutputStream(Files.newOutputStream(jar)); var files = Files.walk(mod)) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                out.putNextEntry(new ZipEntry(mod.relativize(file).toString().replace('\\', '/')));
                out.write(Files.readAllBytes(file));
            }
        }
        // The same mod id is loaded again, this time from the jar. The test then expects the
        // info's file system to read the jar's entries.
        FMLLoader.loadMod(jar, Dist.DEDICATED_SERVER);
        var jar_fs = BaseModsLib.GetModInfo("example_mod").GetFileSystem();
        try (var reader = jar_fs.TryGetFile("licenses.json").OpenReader(StandardCharsets.UTF_8)) { assertEquals("[]", reader.readAllAsString()); }
        assertNull(jar_fs.TryGetFile("LICENSE"));
        assertTrue(items(jar_fs.GetFiles()).stream().map(DeferredFile::GetPath).toList().contains("META-INF/neoforge.mods.toml"));
    }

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
}

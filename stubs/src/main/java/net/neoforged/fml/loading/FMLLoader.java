// Stand-in for NeoForge's net.neoforged.fml.loading.FMLLoader: only what BML uses, plus the
// loading step NeoForge performs for each mod (read its neoforge.mods.toml, construct its @Mod class).
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import org.tomlj.Toml;
import org.tomlj.TomlArray;
import org.tomlj.TomlParseResult;
import org.tomlj.TomlTable;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.jarcontents.JarContents;
import net.neoforged.fml.jarcontents.JarResource;
import net.neoforged.neoforgespi.language.IModFileInfo;
import net.neoforged.neoforgespi.language.IModInfo;
import net.neoforged.neoforgespi.locating.IModFile;

public final class FMLLoader {
    /** The loader's version, as NeoForge's version info gives it. */
    public record VersionInfo(String neoForgeVersion) { }

    /**
     * A fixed version record, unlike NeoForge, which reports the version of the loader that is
     * actually running.
     */
    private static final VersionInfo VERSION_INFO = new VersionInfo("26.1.2.7");
    private static volatile boolean production = true;

    private FMLLoader() { }

    /** False when the last mod loaded came from a folder (a development run), true for a jar. */
    public static boolean isProduction() { return production; }

    public static VersionInfo versionInfo() { return VERSION_INFO; }

    /**
     * Loads the mod at {@code root} (a folder or a jar) on the given side: reads its
     * META-INF/neoforge.mods.toml, adds a ModContainer per [[mods]] entry to the ModList and
     * constructs each mod's {@code @Mod} class, passing the ModContainer and the Dist by parameter type.
     */
    public static List<ModContainer> loadMod(Path root, Dist side) throws IOException, ReflectiveOperationException {
        JarContents contents = JarContents.ofPath(root);
        JarResource tomlFile = contents.get("META-INF/neoforge.mods.toml");
        if (tomlFile == null) throw new IOException("No META-INF/neoforge.mods.toml in " + root);
        TomlParseResult toml;
        try (InputStream in = tomlFile.open()) {
            toml = Toml.parse(in);
        }
        if (toml.hasErrors()) throw new IOException("Bad neoforge.mods.toml in " + root + ": " + toml.errors());
        // Set from each loaded mod's root, with the last call winning, unlike NeoForge, where the
        // production flag describes the launch as a whole and not one mod.
        production = !Files.isDirectory(root);

        IModFile file = () -> contents;
        IModFileInfo fileInfo = () -> file;
        ClassLoader loader = new URLClassLoader(new URL[] { root.toUri().toURL() }, FMLLoader.class.getClassLoader());
        List<ModContainer> loaded = new ArrayList<>();
        TomlArray mods = toml.getArrayOrEmpty("mods");
        for (int i = 0; i < mods.size(); i++) {
            TomlTable mod = mods.getTable(i);
            String modId = mod.getString("modId");
            List<Dependency> deps = new ArrayList<>();
            TomlArray depArray = toml.getArrayOrEmpty(List.of("dependencies", modId));
            for (int j = 0; j < depArray.size(); j++) {
                TomlTable d = depArray.getTable(j);
                deps.add(new Dependency(d.getString("modId"),
                    IModInfo.Ordering.valueOf(d.getString("ordering", () -> "NONE").toUpperCase(Locale.ROOT)),
                    IModInfo.DependencyType.valueOf(d.getString("type", () -> "required").toUpperCase(Locale.ROOT))));
            }
            ModContainer container = new ModContainer(new ModInfo(fileInfo, modId,
                mod.getString("displayName", () -> modId), mod.getString("description", () -> ""),
                mod.getString("version", () -> "1"), url(mod.getString("modUrl")), url(mod.getString("updateJSONURL")),
                Optional.ofNullable(mod.getString("logoFile")), List.copyOf(deps)));
            ModList.get().addContainer(container);
            loaded.add(container);
        }
        for (ModContainer container : loaded) construct(findModClass(contents, loader, container.getModId()), container, side);
        return loaded;
    }

    private record Dependency(String getModId, IModInfo.Ordering getOrdering, IModInfo.DependencyType getType)
        implements IModInfo.ModVersion { }

    private record ModInfo(IModFileInfo getOwningFile, String getModId, String getDisplayName, String getDescription,
                           String getVersion, Optional<URL> getModURL, Optional<URL> getUpdateURL,
                           Optional<String> getLogoFile, List<Dependency> getDependencies) implements IModInfo { }

    @SuppressWarnings("deprecation")
    private static Optional<URL> url(String text) throws MalformedURLException {
        return text == null ? Optional.empty() : Optional.of(new URL(text));
    }

    /** Finds the class in the mod's files whose @Mod value is the mod id. */
    private static Class<?> findModClass(JarContents contents, ClassLoader loader, String modId) throws ClassNotFoundException {
        List<String> candidates = new ArrayList<>();
        // Finds @Mod classes by searching each class file's raw bytes for the annotation's type
        // descriptor, where NeoForge reads annotations from its scan of the mod file.
        contents.visitContent((path, resource) -> {
            if (!path.endsWith(".class")) return;
            try (InputStream in = resource.open()) {
                if (new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).contains("Lnet/neoforged/fml/common/Mod;"))
                    candidates.add(path.substring(0, path.length() - 6).replace('/', '.'));
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        });
        for (String name : candidates) {
            Class<?> c = Class.forName(name, false, loader);
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) return c;
        }
        throw new ClassNotFoundException("No @Mod(\"" + modId + "\") class in the mod's files");
    }

    private static void construct(Class<?> modClass, ModContainer container, Dist side) throws ReflectiveOperationException {
        // Takes the first public constructor and fills only parameters that accept the
        // ModContainer or are Dist, unlike NeoForge, which can also pass the mod's event bus; such
        // a parameter here ends in NoSuchMethodException.
        Constructor<?> ctor = modClass.getConstructors()[0];
        Class<?>[] types = ctor.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            if (types[i].isInstance(container)) args[i] = container;
            else if (types[i] == Dist.class) args[i] = side;
            else throw new NoSuchMethodException(modClass + ": cannot pass a " + types[i].getName());
        }
        ctor.newInstance(args);
    }
}

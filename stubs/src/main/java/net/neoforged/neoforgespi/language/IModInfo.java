// Stand-in for NeoForge's net.neoforged.neoforgespi.language.IModInfo: only what BML uses.
package net.neoforged.neoforgespi.language;

import java.net.URL;
import java.util.List;
import java.util.Optional;

public interface IModInfo {
    IModFileInfo getOwningFile();

    String getModId();

    String getDisplayName();

    String getDescription();

    /** The real type is Maven's ArtifactVersion; callers only print it. */
    String getVersion();

    Optional<URL> getModURL();

    Optional<URL> getUpdateURL();

    Optional<String> getLogoFile();

    List<? extends ModVersion> getDependencies();

    /** A dependency declared in mods.toml ({@code [[dependencies.<modId>]]}). */
    interface ModVersion {
        String getModId();

        Ordering getOrdering();

        DependencyType getType();
    }

    enum Ordering { BEFORE, AFTER, NONE }

    enum DependencyType { REQUIRED, OPTIONAL, INCOMPATIBLE, DISCOURAGED }
}

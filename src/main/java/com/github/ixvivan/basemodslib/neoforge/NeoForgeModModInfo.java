/*
 * Wraps a NeoForge mod container as the library's mod information model. The constructor reads the
 * mod's metadata once. It registers as attributes the display name, the optional URLs and logo,
 * the description, version, loading environment and mapped dependencies, then finalizes them. File
 * access goes through a nested record over the mod jar's contents. It either looks up one path or
 * visits every entry, wrapping each as a deferred file.
 */
package com.github.ixvivan.basemodslib.neoforge;

import com.github.ixvivan.DotNetLayer.System.Action1;
import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;
import com.github.ixvivan.basemodslib.BaseModsLib;
import com.github.ixvivan.basemodslib.ModdingEnvironment;
import com.github.ixvivan.basemodslib.mods.information.BaseModInfo;
import com.github.ixvivan.basemodslib.mods.information.DeferredFile;
import com.github.ixvivan.basemodslib.mods.information.DependencyLoadTime;
import com.github.ixvivan.basemodslib.mods.information.DependencyType;
import com.github.ixvivan.basemodslib.mods.information.IModFileSystem;
import com.github.ixvivan.basemodslib.mods.information.ModDependency;
import com.github.ixvivan.basemodslib.utils.DirectlyMappedList;
import com.github.ixvivan.basemodslib.utils.collections.CollectionManipulations;
import com.github.ixvivan.basemodslib.utils.collections.YieldingEnumerable;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Optional;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.jarcontents.JarContents;
import net.neoforged.fml.jarcontents.JarResource;
import net.neoforged.fml.jarcontents.JarResourceVisitor;
import net.neoforged.neoforgespi.language.IModInfo;

public final class NeoForgeModModInfo extends BaseModInfo {

    private final ModContainer mod;
    private final NeoForgeFileSystem fs;

    // Maps a NeoForge dependency declaration to the library's own dependency model.
    private static ModDependency ConstructDependency(IModInfo.ModVersion dependency)
    {
        // Only BEFORE and AFTER have counterparts; any other ordering value falls through to NONE.
        DependencyLoadTime dlt;
        switch (dependency.getOrdering()) {
            case BEFORE -> { dlt = DependencyLoadTime.BEFORE_PARENT; }
            case AFTER -> { dlt = DependencyLoadTime.AFTER_PARENT; }
            default -> { dlt = DependencyLoadTime.NONE; }
        }
        DependencyType dt;
        switch (dependency.getType()) {
            case REQUIRED -> { dt = DependencyType.REQUIRED; }
            case OPTIONAL -> { dt = DependencyType.OPTIONAL; }
            case INCOMPATIBLE -> { dt = DependencyType.INCOMPATIBLE; }
            // A type with no library counterpart becomes UNMAPPABLE instead of causing an error.
            default -> { dt = DependencyType.UNMAPPABLE; }
        }

        // Only the target mod id and the two mapped values are passed on to the library's
        // dependency.
        return new ModDependency(dependency.getModId(), dlt, dt);
    }

    /**
     * Both TryGetFile and GetFiles hand out JarFileBasedFile instances bound to this record's jar
     * contents.
     */
    private record NeoForgeFileSystem(JarContents contents) implements IModFileSystem
    {

        private static final class JarFileBasedFile extends DeferredFile {

            private final JarResource resource;

            public JarFileBasedFile(IModFileSystem fs, String path, JarResource resource) throws ArgumentNullException
            {
                super(fs, path);
                ArgumentNullException.ThrowIfNull(resource, "resource");
                this.resource = resource;
            }

            @SuppressWarnings("resource")
            @Override
            
            public InputStream Open() throws IOException {
                // The stream is returned unclosed, so the caller owns it and must close it; the
                // annotation only silences the resource-leak warning for that.
                return resource.open();
            }

        }

        private record JarFileVisitor
            (NeoForgeFileSystem fs, Action1<DeferredFile> action) implements JarResourceVisitor
        {
            @Override
            public void visit(String relativePath, JarResource resource) {
                // retain() is needed because the wrapped file outlives this visit callback, unlike
                // the direct lookup in TryGetFile.
                action.action(new JarFileBasedFile(fs, relativePath, resource.retain()));
            }
        }

        /**
         * Serves as the generator for GetFiles: the state is the file system given to
         * YieldingEnumerable, and every visited jar entry is yielded through data::Yield.
         */
        private static void EnumerateFiles(YieldingEnumerable.IYieldActionData<DeferredFile, NeoForgeFileSystem> data)
        {
            final NeoForgeFileSystem fs = data.GetState();
            fs.contents.visitContent(new JarFileVisitor(fs, data::Yield));
        }

        /**
         * Reaches the jar contents through the mod's owning file, so mods packed in the same file
         * share those contents.
         */
        private NeoForgeFileSystem(IModInfo mod_data)
        { this(mod_data.getOwningFile().getFile().getContents()); }

        @Override
        
        public DeferredFile TryGetFile(String path) throws ArgumentNullException
        {
            ArgumentNullException.ThrowIfNull(path, "path");

            final JarResource resource = this.contents.get(path);

            // A missing path yields null rather than an exception, so callers must check the
            // result.
            return resource == null ? null : new JarFileBasedFile(this, path, resource);
        }

        @Override
        public IEnumerable<DeferredFile> GetFiles()
        {
            // Each call returns a new enumerable whose state is this file system, passed to
            // EnumerateFiles.
            return new YieldingEnumerable<>(this, NeoForgeFileSystem::EnumerateFiles);
        }

    }

    public NeoForgeModModInfo (ModContainer mod) {
        this.mod = mod;

        final IModInfo mod_data = mod.getModInfo();

        // The file system is built before any attribute is registered and does not depend on them.
        fs = new NeoForgeFileSystem(mod_data);

        RegisterAttribute("Friendly Name", mod_data.getDisplayName());

        Optional<URL> url = mod_data.getModURL();
        // A URL that cannot become a URI is logged and left out; the constructor still completes.
        if (url.isPresent())
        {
            try {
                RegisterAttribute("URL", url.get().toURI());
            }
            catch (URISyntaxException use)
            {
                BaseModsLib.LOGGER.warn("[BML]: Failure converting mod URL to a URI.", use);
            }
        }

        // The same variable is reused for the update URL, which is handled in the same way.
        url = mod_data.getUpdateURL();
        if (url.isPresent())
        {
            try {
                RegisterAttribute("Update URL", url.get().toURI());
            }
            catch (URISyntaxException use)
            {
                BaseModsLib.LOGGER.warn("[BML]: Failure converting update URL to a URI.", use);
            }
        }

        Optional<String> logo = mod_data.getLogoFile();
        if (logo.isPresent())
        { RegisterAttribute("Logo File", logo.get()); }

        RegisterAttribute("Description", mod_data.getDescription());
        RegisterAttribute("Version", mod_data.getVersion().toString());
        // The current environment is stored as a one-element array.
        RegisterAttribute("Loading Environment", new ModdingEnvironment[] { BaseModsLib.GetEnvironment() });
        // Each NeoForge dependency is converted element by element through ConstructDependency.
        RegisterAttribute("Dependencies", CollectionManipulations.AsList(new DirectlyMappedList<>(mod_data.getDependencies(), NeoForgeModModInfo::ConstructDependency)));
        // Called only after every attribute above has been registered.
        FinalizeAttributes();
    }

    @Override
    
    public String GetModID() {
        return mod.getModId();
    }

    @Override
    
    public IModFileSystem GetFileSystem() {
        return fs;
    }

}

/*
 * Keeps the library's process-wide state in static fields. Start fills the loader-supplied fields
 * and creates a fresh message reporter; before that, those getters give null or false. The mod
 * instance collection and the logger exist from class load, so mods can use them at any time. The
 * Minecraft and Java versions are read live from the game and the runtime rather than stored.
 */
package com.github.ixvivan.basemodslib;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.MaybeNull;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.github.ixvivan.DotNetLayer.System.Func2;
import com.github.ixvivan.basemodslib.mods.IModInstance;
import com.github.ixvivan.basemodslib.mods.ModInstanceCollection;
import com.github.ixvivan.basemodslib.mods.information.IModInfo;
import com.github.ixvivan.basemodslib.mods.reporting.MessageReporter;

import net.minecraft.SharedConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>The library's entry point: what the mod loader told it at start, the message reporter and the registered mod
 * instances.</p>
 * <p>The loader-specific start hands over what the loader knows through {@link #Start}; until then the getters that
 * depend on it return {@code null} (or {@code false}).</p>
 */
public final class BaseModsLib
{
    /**
     * The class has only static members, so the private constructor keeps it from being
     * instantiated.
     */
    private BaseModsLib() { }

    /**
     * <p>The library's logger.</p>
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("BaseModsLib");

    /**
     * Exists from the start, so a mod can register its instance whether it loads before or after the library.
     */
    private static final ModInstanceCollection<IModInstance> mod_instances = new ModInstanceCollection<>();

    /**
     * Written only by Start. It is volatile, so a thread that reads it later sees Start's value
     * without locking.
     */
    private static volatile ModdingEnvironment environment;
    /**
     * Set by Start together with the version below; null before the start.
     */
    private static volatile String mod_loader_branding;
    /**
     * Set by Start; GetModLoaderVersion gives it unchanged.
     */
    private static volatile String mod_loader_version;
    /**
     * Stays false until Start sets it, so before the start IsDevelopmentEnvironment reports
     * production.
     */
    private static volatile boolean development_environment;
    /**
     * GetModInfo reads this once into a local, so a concurrent Start cannot change it between the
     * null check and the call.
     */
    private static volatile Func2<String, IModInfo> mod_info_lookup;
    /**
     * Each Start replaces this with a new reporter, so messages reported to an earlier one are not
     * in the new one.
     */
    private static volatile MessageReporter message_reporter;

    /**
     * <p>Starts the library with what the mod loader knows. The loader-specific start calls it once; a later call
     * replaces what the earlier one handed over and starts a new message reporter.</p>
     * @param environment The physical side the game runs on.
     * @param mod_loader_branding The name of the mod loader, such as {@code NeoForge}.
     * @param mod_loader_version The version of the mod loader.
     * @param development_environment {@code true} in a development environment, {@code false} in production.
     * @param mod_info_lookup Gives the information of a loaded mod from its mod ID, or {@code null} for an unknown mod.
     * @throws ArgumentNullException At least one parameter is {@code null}.
     */
    public static void Start(
            ModdingEnvironment environment,
            String mod_loader_branding,
            String mod_loader_version,
            boolean development_environment,
            Func2<String, IModInfo> mod_info_lookup) throws ArgumentNullException
    {
        // All four checks run before any field is written, so a call with a null argument leaves
        // the earlier state unchanged.
        ArgumentNullException.ThrowIfNull(environment, "environment");
        ArgumentNullException.ThrowIfNull(mod_loader_branding, "mod_loader_branding");
        ArgumentNullException.ThrowIfNull(mod_loader_version, "mod_loader_version");
        ArgumentNullException.ThrowIfNull(mod_info_lookup, "mod_info_lookup");
        // The fields are volatile one by one but are written in turn, so a reader that runs during
        // Start can see some new values and some old ones.
        BaseModsLib.environment = environment;
        BaseModsLib.mod_loader_branding = mod_loader_branding;
        BaseModsLib.mod_loader_version = mod_loader_version;
        BaseModsLib.development_environment = development_environment;
        BaseModsLib.mod_info_lookup = mod_info_lookup;
        // Created only after every argument has been stored, so GetMessageReporter gives non-null
        // only once the other fields are set.
        BaseModsLib.message_reporter = new MessageReporter();
        // The values are logged after they are stored. The Minecraft and Java versions come from
        // the getters, which do not depend on Start.
        LOGGER.info("[BML]: Started on {} {} ({}, Minecraft {}, Java {}).",
            mod_loader_branding, mod_loader_version, environment, GetMinecraftVersion(), GetJavaVersion());
    }

    /**
     * <p>Gets the physical side the library runs on.</p>
     * @return The environment, or {@code null} before the start.
     */
    public static @MaybeNull ModdingEnvironment GetEnvironment() { return environment; }

    /**
     * <p>Gets the version of Minecraft the game runs.</p>
     * @return The version name, for example {@code 26.1.2}. Cannot be {@code null}.
     */
    public static @NotNull String GetMinecraftVersion() { return SharedConstants.getCurrentVersion().name(); }

    /**
     * <p>Gets the name of the mod loader, such as {@code NeoForge}.</p>
     * @return The name, or {@code null} before the start.
     */
    public static @MaybeNull String GetModLoaderBranding() { return mod_loader_branding; }

    /**
     * <p>Gets the version of the mod loader.</p>
     * @return The version, or {@code null} before the start.
     */
    public static @MaybeNull String GetModLoaderVersion() { return mod_loader_version; }

    /**
     * <p>Gets the version of the Java runtime the game runs on.</p>
     * @return The version, for example {@code 25.0.1}. Cannot be {@code null}.
     */
    public static @NotNull String GetJavaVersion() { return Runtime.version().toString(); }

    /**
     * <p>Determines whether the game runs in a development environment rather than in production.</p>
     */
    public static boolean IsDevelopmentEnvironment() { return development_environment; }

    /**
     * <p>Gets the information of a loaded mod.</p>
     * @param modId The mod ID.
     * @return The mod's information, or {@code null} when no such mod is loaded or before the start.
     * @throws ArgumentNullException {@code modId} is {@code null}.
     */
    public static @MaybeNull IModInfo GetModInfo(String modId) throws ArgumentNullException
    {
        // Checked even before the start, so a null ID always throws and never quietly gives null.
        ArgumentNullException.ThrowIfNull(modId, "modId");
        final Func2<String, IModInfo> lookup = mod_info_lookup;
        // When Start has not run, the result is null without calling anything; otherwise the
        // loader's lookup decides, and its null means an unknown mod.
        return lookup == null ? null : lookup.function(modId);
    }

    /**
     * <p>Gets the reporter to which mods report messages for the user.</p>
     * @return The reporter, or {@code null} before the start.
     */
    public static @MaybeNull MessageReporter GetMessageReporter() { return message_reporter; }

    /**
     * <p>Gets the collection with which mods register their instances.</p>
     * @return The collection. Cannot be {@code null}.
     */
    public static @NotNull ModInstanceCollection<IModInstance> GetModInstanceCollection() { return mod_instances; }
}

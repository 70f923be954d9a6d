/*
 * Holds the client-only registries: its own mod instance collection, separate from the one in
 * BaseModsLib, and a list of named configuration screen factories. Registration appends to that
 * list under the list's own lock. The logged-in player is not stored; it is read from the running
 * client on each call.
 */
package com.github.ixvivan.basemodslib;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.List;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.MaybeNull;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.github.ixvivan.basemodslib.config.gui.ConfigurationScreenFactory;
import com.github.ixvivan.basemodslib.mods.IModInstance;
import com.github.ixvivan.basemodslib.mods.ModInstanceCollection;
import com.github.ixvivan.basemodslib.utils.Pair;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

/**
 * <p>The library's client side: the client mod instances, the logged-in player and the configuration screens that
 * mods register.</p>
 */
@ClientOnlyEnvironment
public final class BaseModsLibClient
{
    /**
     * The class has only static members, so the private constructor keeps it from being
     * instantiated.
     */
    private BaseModsLibClient() { }

    /**
     * A separate collection from the one in BaseModsLib, created at class load so client instances
     * can register at any time.
     */
    private static final ModInstanceCollection<IModInstance> mod_instances = new ModInstanceCollection<>();

    /**
     * Registered screens in registration order; this list is also the lock for registering.
     */
    private static final List<Pair<String, ConfigurationScreenFactory<?>>> configuration_screens = new List<>(4);

    /**
     * <p>Gets the collection with which mods register their client instances.</p>
     * @return The collection. Cannot be {@code null}.
     */
    public static @NotNull ModInstanceCollection<IModInstance> GetModInstances() { return mod_instances; }

    /**
     * <p>Gets the player logged in on this client.</p>
     * @return The player, or {@code null} when no player is logged in.
     */
    public static @MaybeNull LocalPlayer GetLoggedInPlayer() { return Minecraft.getInstance().player; }

    /**
     * <p>Registers a mod's configuration screen, which the About BML screen then offers to open.</p>
     * @param name The name shown on the button that opens the screen.
     * @param factory Creates the screen.
     * @throws ArgumentNullException At least one parameter is {@code null}.
     */
    public static void RegisterConfigurationScreen(String name, ConfigurationScreenFactory<?> factory) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(name, "name");
        ArgumentNullException.ThrowIfNull(factory, "factory");
        // The lock keeps two concurrent registrations from corrupting the list. Duplicate names
        // are not rejected; each call adds its own entry.
        synchronized (configuration_screens) {
            configuration_screens.Add(new Pair<>(name, factory));
        }
    }

    /**
     * <p>Gets the registered configuration screens, each with its name.</p>
     * @return The name and factory pairs, in registration order.
     */
    public static @NotNull IEnumerable<Pair<String, ConfigurationScreenFactory<?>>> GetConfigurationScreens()
    {
        // Gives the list itself rather than a copy, so later registrations show up in results the
        // caller already holds.
        return configuration_screens;
    }
}

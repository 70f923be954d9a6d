/*
 * Bridges NeoForge's mod loading to the library. The constructor that NeoForge calls turns the
 * physical side, the loader version and the production flag into a call to BaseModsLib.Start. On
 * the client it then also registers the config screen.
 */
package com.github.ixvivan.basemodslib.neoforge;

import com.github.ixvivan.basemodslib.BaseModsLib;
import com.github.ixvivan.basemodslib.ModdingEnvironment;
import com.github.ixvivan.basemodslib.client.gui.about_the_lib.AboutBMLScreen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * The library's start on NeoForge: NeoForge constructs this class when it loads the mod, and the constructor sets
 * the library going with what NeoForge knows.
 */
@Mod(BaseModsLibNeoForge.MOD_ID)
public final class BaseModsLibNeoForge
{
    /** <p>The library's mod ID.</p> */
    public static final String MOD_ID = "ixvivan_base_mods_lib";

    /**
     * Called by NeoForge, which passes the library's container and the physical side.
     */
    public BaseModsLibNeoForge(ModContainer container, Dist dist)
    {
        // Start receives CLIENT or SERVER from the physical side, the loader name and version,
        // true when not running in production, and a lookup from mod ID to NeoForgeModModInfo.
        BaseModsLib.Start(
            dist == Dist.CLIENT ? ModdingEnvironment.CLIENT : ModdingEnvironment.SERVER,
            "NeoForge",
            FMLLoader.versionInfo().neoForgeVersion(),
            !FMLLoader.isProduction(),
            // Built on each request from NeoForge's mod list; an unknown mod gives null.
            mod_id -> ModList.get().getModContainerById(mod_id).map(NeoForgeModModInfo::new).orElse(null));
        // Only the physical client registers the screen factory, which keeps the client screen
        // class out of a dedicated server's startup.
        if (dist == Dist.CLIENT)
            StartClient(container);
    }

    /**
     * The client side of the start: the About BML screen becomes the library's config screen, which the user opens
     * from the mod list.
     */
    private static void StartClient(ModContainer container)
    {
        // NeoForge calls the outer supplier to get the factory; each call of the factory builds a
        // new AboutBMLScreen around the screen to return to, whatever mod it is asked for.
        container.registerExtensionPoint(IConfigScreenFactory.class, () -> (mod, parent) -> new AboutBMLScreen(parent));
    }
}

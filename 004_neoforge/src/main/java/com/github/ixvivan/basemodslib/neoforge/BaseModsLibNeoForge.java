package com.github.ixvivan.basemodslib.neoforge;

import com.github.ixvivan.basemodslib.BaseModsLib;
import com.github.ixvivan.basemodslib.ModdingEnvironment;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLLoader;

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
        BaseModsLib.Start(
            dist == Dist.CLIENT ? ModdingEnvironment.CLIENT : ModdingEnvironment.SERVER,
            "NeoForge",
            FMLLoader.versionInfo().neoForgeVersion(),
            !FMLLoader.isProduction(),
            // Built on each request from NeoForge's mod list; an unknown mod gives null.
            mod_id -> ModList.get().getModContainerById(mod_id).map(NeoForgeModModInfo::new).orElse(null));
        if (dist == Dist.CLIENT)
            StartClient(container);
    }

    /**
     * The client side of the start: BaseModsLibClient, and the About BML screen registered as the library's config
     * screen on {@code container}.
     */
    private static void StartClient(ModContainer container) { }
}

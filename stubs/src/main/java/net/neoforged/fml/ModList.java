// Stand-in for NeoForge's net.neoforged.fml.ModList: only what BML uses.
package net.neoforged.fml;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;


/** The loaded mods, in load order. The stand-in loader (FMLLoader.loadMod) fills it. */
public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModContainer> containers = new LinkedHashMap<>();

    private ModList() { }

    public static ModList get() { return INSTANCE; }

    public synchronized Optional<? extends ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(containers.get(modId));
    }


    /** Adds (or replaces, for a mod loaded again) a container; used by the stand-in loader. */
    public synchronized void addContainer(ModContainer container) {
        containers.put(container.getModId(), container);
    }
}

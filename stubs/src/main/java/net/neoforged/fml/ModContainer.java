// Stand-in for NeoForge's net.neoforged.fml.ModContainer: only what BML uses.
package net.neoforged.fml;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.neoforged.neoforgespi.language.IModInfo;

/**
 * Concrete here and built from the mod info alone, whereas NeoForge's ModContainer is abstract,
 * with loader subclasses such as FMLModContainer.
 */
public class ModContainer {
    private final IModInfo modInfo;
    private final Map<Class<?>, Supplier<?>> extensionPoints = new ConcurrentHashMap<>();

    public ModContainer(IModInfo modInfo) {
        this.modInfo = modInfo;
    }

    public IModInfo getModInfo() { return modInfo; }

    public String getModId() { return modInfo.getModId(); }

    public <T extends IExtensionPoint> void registerExtensionPoint(Class<? extends T> point, Supplier<? extends T> extension) {
        extensionPoints.put(point, extension);
    }

    public <T extends IExtensionPoint> Optional<T> getCustomExtension(Class<T> point) {
        Supplier<?> extension = extensionPoints.get(point);
        return extension == null ? Optional.empty() : Optional.of(point.cast(extension.get()));
    }

    @Override
    public String toString() { return "ModContainer[" + getModId() + "]"; }
}

// Stand-in for NeoForge's net.neoforged.fml.IExtensionPoint: only what BML uses.
package net.neoforged.fml;

/** Marker for the extensions a mod registers on its ModContainer. */
public interface IExtensionPoint {
}

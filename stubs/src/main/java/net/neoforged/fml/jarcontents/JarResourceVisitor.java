// Stand-in for NeoForge's net.neoforged.fml.jarcontents.JarResourceVisitor: only what BML uses.
package net.neoforged.fml.jarcontents;

@FunctionalInterface
public interface JarResourceVisitor {
    void visit(String relativePath, JarResource resource);
}

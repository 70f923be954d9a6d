// Stand-in for NeoForge's net.neoforged.neoforgespi.locating.IModFile: only what BML uses.
package net.neoforged.neoforgespi.locating;

import net.neoforged.fml.jarcontents.JarContents;

public interface IModFile {
    JarContents getContents();
}

// Stand-in for NeoForge's net.neoforged.fml.jarcontents.JarResource: only what BML uses.
package net.neoforged.fml.jarcontents;

import java.io.IOException;
import java.io.InputStream;

/** One file of a mod's contents. */
public interface JarResource {
    InputStream open() throws IOException;

    /** Returns a resource that stays usable after the visit that handed this one out. */
    JarResource retain();
}

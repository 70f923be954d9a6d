// Stand-in for NeoForge's net.neoforged.fml.common.Mod: only what BML uses.
package net.neoforged.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a mod's entry class; the loader constructs it. The value is the mod id. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    /**
     * NeoForge's Mod also has dist(), which limits the sides the mod loads on.
     */
    String value();
}

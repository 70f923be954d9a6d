// Stand-in for Minecraft's net.minecraft.SharedConstants: only what BML uses.
package net.minecraft;

import java.time.Instant;
import java.util.Date;

import net.minecraft.world.level.storage.DataVersion;

public final class SharedConstants {
    /**
     * The version here is fixed, whereas Minecraft detects its version at startup.
     */
    private static final WorldVersion CURRENT_VERSION = new WorldVersion.Simple(
        "26.1.2", "26.1.2", new DataVersion(4790), 775, Date.from(Instant.parse("2026-04-09T12:00:00Z")));

    private SharedConstants() { }

    public static WorldVersion getCurrentVersion() { return CURRENT_VERSION; }
}

// Stand-in for Minecraft's net.minecraft.WorldVersion: only what BML uses.
package net.minecraft;

import java.util.Date;

import net.minecraft.world.level.storage.DataVersion;

public interface WorldVersion {
    String id();

    String name();

    DataVersion dataVersion();

    int protocolVersion();

    Date buildTime();

    record Simple(String id, String name, DataVersion dataVersion, int protocolVersion, Date buildTime)
        implements WorldVersion { }
}

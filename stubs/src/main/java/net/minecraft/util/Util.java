// Stand-in for Minecraft's net.minecraft.util.Util: only what BML uses. Opening an address prints it (no browser).
package net.minecraft.util;

public final class Util {
    private Util() {
    }

    public static OS getPlatform() {
        // Always UNKNOWN here; Minecraft's detects the running system, such as Windows, macOS or
        // Linux.
        return OS.UNKNOWN;
    }

    public enum OS {
        UNKNOWN;

        public void openUri(String uri) {
            System.out.println("Opening address: " + uri);
        }
    }
}

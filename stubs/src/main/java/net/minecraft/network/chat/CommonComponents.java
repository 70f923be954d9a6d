// Stand-in for Minecraft's net.minecraft.network.chat.CommonComponents: the shared button texts BML and the stand-ins use.
package net.minecraft.network.chat;

public final class CommonComponents {
    /**
     * Literal English texts here; Minecraft's are translatable components (gui.ok, gui.yes,
     * gui.no).
     */
    public static final Component GUI_OK = Component.literal("OK");
    public static final Component GUI_YES = Component.literal("Yes");
    public static final Component GUI_NO = Component.literal("No");

    private CommonComponents() {
    }
}

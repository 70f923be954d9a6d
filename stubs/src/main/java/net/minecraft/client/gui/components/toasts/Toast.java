// Stand-in for Minecraft's net.minecraft.client.gui.components.toasts.Toast: a notice in the top right corner;
// ToastManager updates it each tick and drops it once it wants to be hidden.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public interface Toast {
    /**
     * No default here; Minecraft's Toast gives 160.
     */
    int width();

    /**
     * No default here; Minecraft's Toast gives 32.
     */
    int height();

    Visibility getWantedVisibility();

    void update(ToastManager manager, long fullyVisibleForMs);

    void extractRenderState(GuiGraphicsExtractor graphics, Font font, long fullyVisibleForMs);

    enum Visibility {
        SHOW, HIDE
    }
}

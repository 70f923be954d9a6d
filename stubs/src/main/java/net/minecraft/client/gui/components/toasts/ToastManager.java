// Stand-in for Minecraft's net.minecraft.client.gui.components.toasts.ToastManager: the toasts shown, stacked down
// from the top right corner. Each tick counts 50 ms of visibility, updates every toast and drops the hidden ones.
package net.minecraft.client.gui.components.toasts;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public class ToastManager {
    private static final long TICK_MS = 50;

    private final Minecraft minecraft;
    private final List<Shown> shown = new ArrayList<>();

    public ToastManager(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Minecraft getMinecraft() {
        return minecraft;
    }

    /**
     * Always 1.0 here; Minecraft reads the notification display time option.
     */
    public double getNotificationDisplayTimeMultiplier() {
        return 1.0;
    }

    /**
     * Every toast is shown at once here; Minecraft queues toasts that do not fit its free slots.
     */
    public void addToast(Toast toast) {
        shown.add(new Shown(toast));
    }

    public void tick() {
        for (Shown s : shown) {
            s.toast.update(this, s.visibleMs);
            s.visibleMs += TICK_MS;
        }
        shown.removeIf(s -> s.toast.getWantedVisibility() == Toast.Visibility.HIDE);
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int screenWidth) {
        int y = 0;
        for (Shown s : shown) {
            // Placed with no slide in or out, unlike Minecraft's animated toasts.
            graphics.setOrigin(screenWidth - s.toast.width(), y);
            s.toast.extractRenderState(graphics, minecraft.font, s.visibleMs);
            y += s.toast.height();
        }
        graphics.setOrigin(0, 0);
    }

    private static final class Shown {
        private final Toast toast;
        private long visibleMs;

        private Shown(Toast toast) {
            this.toast = toast;
        }
    }
}

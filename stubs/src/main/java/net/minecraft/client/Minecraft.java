// Stand-in for Minecraft's net.minecraft.client.Minecraft: the client a host drives. `new Minecraft()` makes the
// instance (getInstance makes one if none was made); the host sets the window size, opens screens, ticks, clicks,
// scrolls and draws a frame (a GuiGraphicsExtractor whose toString prints what is drawn). Loading the class
// bootstraps Mixin, as the launcher does before the game starts.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.toasts.ToastManager;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;

import org.spongepowered.asm.launch.MixinBootstrap;

public class Minecraft {
    private static Minecraft instance;

    static {
        MixinBootstrap.init();
    }

    public final Font font = new Font();
    public ClientLevel level;
    public LocalPlayer player;
    public Screen screen;
    private final SoundManager soundManager = new SoundManager();
    private final ToastManager toastManager = new ToastManager(this);
    private int windowWidth = 640, windowHeight = 360;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        // getInstance builds a new client here when none exists, whereas Minecraft's returns the
        // single instance that its constructor set.
        return instance != null ? instance : new Minecraft();
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public ToastManager getToastManager() {
        return toastManager;
    }

    /** Sets the (GUI-scaled) window size; the open screen is laid out again at it. */
    public void setWindowSize(int width, int height) {
        windowWidth = width;
        windowHeight = height;
        if (screen != null) screen.init(width, height);
    }

    /** Opens the screen at the window size, or no screen for null. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        // Unlike Minecraft, the old screen's removed is not called here, and null always closes
        // the screen, whereas Minecraft opens the title screen when no world is loaded.
        if (screen != null) screen.init(windowWidth, windowHeight);
    }

    public void tick() {
        if (screen != null) screen.tick();
        toastManager.tick();
    }

    /** A left click (press and release) at the position; true if the screen used the press. */
    public boolean click(double x, double y) {
        Screen target = screen;
        if (target == null) return false;
        MouseButtonEvent event = new MouseButtonEvent(x, y, 0);
        boolean used = target.mouseClicked(event, false);
        target.mouseReleased(event);
        return used;
    }

    /** Turns the wheel at the position (positive scrolls up); true if the screen used it. */
    public boolean scroll(double x, double y, double amount) {
        return screen != null && screen.mouseScrolled(x, y, 0, amount);
    }

    /** Draws the screen and the toasts with the mouse at the position. */
    public GuiGraphicsExtractor extractFrame(int mouseX, int mouseY) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        if (screen != null) screen.extractRenderState(graphics, mouseX, mouseY, 0f);
        toastManager.extractRenderState(graphics, windowWidth);
        return graphics;
    }
}

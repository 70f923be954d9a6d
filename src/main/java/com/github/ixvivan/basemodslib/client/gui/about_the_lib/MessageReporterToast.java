/*
 * Shows a yellow title above a white message wrapped at 180 px, on the game's system toast
 * background. Wrapping and width are computed on the first update, because the font comes from the
 * ToastManager; until then width is 0 and there are no message lines. The toast asks to stay shown
 * until it has been fully visible for REPORT_TIME milliseconds scaled by the player's notification
 * time multiplier.
 */
package com.github.ixvivan.basemodslib.client.gui.about_the_lib;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.basemodslib.registries.RegistryUtils;
import com.github.ixvivan.basemodslib.utils.Extensions;
import com.github.ixvivan.basemodslib.utils.color.Colors;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.components.toasts.ToastManager;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;

public final class MessageReporterToast implements Toast {

    /**
     * Base display time in milliseconds, 12.5 seconds before scaling.
     */
    public static final int REPORT_TIME = 12500;
    private static final Identifier BACKGROUND_SPRITE = RegistryUtils.ConstructResourceLocation("minecraft", "toast/system");

    private int width;
    /**
     * Guards the one-time wrapping in update.
     */
    private boolean computed;
    private final Component title;
    private final Component message;
    private Visibility wanted_visibility;
    private List<FormattedCharSequence> message_lines;

    public MessageReporterToast(Component title, Component message) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(title, "title");
        ArgumentNullException.ThrowIfNull(message, "message");
        this.title = title;
        this.computed = false;
        this.message = message;
        this.message_lines = List.of();
        this.wanted_visibility = Visibility.SHOW;
    }

    @Override
    public int width() {
        return this.width;
    }

    @Override
    public Visibility getWantedVisibility() {
        return this.wanted_visibility;
    }

    @Override
    public int height() {
        // 20 px for the frame and title plus 12 px per line, counting at least one line, e.g. 3
        // lines give 56 and no lines give 32.
        return 20 + Extensions.Max(this.message_lines.size(), 1) * 12;
    }

    @Override
    public void update(ToastManager tm, long fully_visible_for_ms) {
        if (!computed) {
            Font font = tm.getMinecraft().font;
            // Width is the widest wrapped line but never below 180; it grows only if a wrapped
            // line measures more than 180.
            this.width = Extensions.Max(180, (this.message_lines = font.split(message, 180)).stream().mapToInt(font::width).max().orElse(180));
            this.computed = true;
        }
        // e.g. with a multiplier of 2 the toast asks to hide once it has been fully visible for
        // 25000 ms.
        this.wanted_visibility = fully_visible_for_ms < REPORT_TIME * tm.getNotificationDisplayTimeMultiplier() ? Visibility.SHOW : Visibility.HIDE;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor gc, Font font, long fully_visible_for_ms) {
        gc.blitSprite(RenderPipelines.GUI_TEXTURED, BACKGROUND_SPRITE, 0, 0, this.width(), this.height());
        // With no lines the title drops to y 12 in the 32 px tall toast; otherwise it sits at 7
        // and lines start at 18, each 12 px below the last.
        if (this.message_lines.isEmpty()) {
            gc.text(font, this.title, 18, 12, Colors.Yellow, false);
        } else {
            gc.text(font, this.title, 18, 7, Colors.Yellow, false);
            for (var i = 0; i < this.message_lines.size(); i++) {
                gc.text(font, this.message_lines.get(i), 18, 18 + i * 12, Colors.White, false);
            }
        }
    }

}

/*
 * Draws one line of text that drifts one pixel per tick between the left and right edges of a run
 * width, turning back at each edge. Init supplies the font, run width and y, measures the text and
 * centers it, so it must run before Tick or drawing. SetText after Init does not remeasure the
 * text until Init is called again.
 */
package com.github.ixvivan.basemodslib.client.gui.about_the_lib;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.github.ixvivan.basemodslib.client.gui.ITickableGuiElement;
import com.github.ixvivan.basemodslib.utils.annotations.Pure;
import com.github.ixvivan.basemodslib.utils.color.Colors;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.network.chat.Component;

/**
 *
 * Generic implementation for a title that has a text that slowly moves.
 *
 * */
public final class MovingTitleText implements Renderable, ITickableGuiElement {

    private int color = Colors.Black;
    private Component text = Component.empty();
    private int run_width;

    private Font font = null;

    private int text_x;
    private int text_width;
    private boolean moving_right;
    private int base_y = 0;

    @Pure
    public int GetColor()
    {
        return this.color;
    }

    @Pure
    public void SetColor(int color)
    {
        this.color = color;
    }

    public void SetText(Component text) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(text, "text");
        this.text = text;
    }

    @Pure
    public @NotNull Component GetText()
    {
        return this.text;
    }

    public void Init(int width, int render_y, Font font)
    {
        this.font = font;
        this.run_width = width;
        this.base_y = render_y;
        this.text_width = this.font.width(this.text);
        this.text_x = (this.run_width - this.text_width) / 2;
        // Starting direction comes from the clock: remainders 0 to 6 of 12 move right, 7 to 11
        // move left.
        this.moving_right = System.currentTimeMillis() % 12 < 7;
    }

    @Override
    @Pure
    public void Tick() {
        // bound is the largest x that keeps the text inside, e.g. run 480 and text 100 give 380,
        // with the start at 190.
        var bound = this.run_width - this.text_width;
        if (this.moving_right) {
            ++this.text_x;
        }
        else {
            --this.text_x;
        }
        // Clamping after the step keeps x within 0..bound and turns the text back at each edge;
        // when the text is wider than the run width, bound is negative, the second clamp wins
        // every tick and x stays at bound.
        if (this.text_x < 0) {
            this.text_x = 0;
            this.moving_right = true;
        }
        if (this.text_x > bound) {
            this.text_x = bound;
            this.moving_right = false;
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor gc, int mouse_x, int mouse_y, float partial_ticks) {
        gc.text(this.font, this.text, this.text_x, this.base_y, this.color, false);
    }
}

package com.github.ixvivan.basemodslib.client.gui;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.github.ixvivan.basemodslib.utils.Extensions;
import com.github.ixvivan.basemodslib.utils.annotations.APIStatus;
import com.github.ixvivan.basemodslib.utils.annotations.Pure;
import com.github.ixvivan.basemodslib.utils.color.ColorHelpers;
import com.github.ixvivan.basemodslib.utils.color.Colors;

import net.minecraft.client.gui.ActiveTextCollector;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.TextAlignment;
import net.minecraft.client.gui.components.AbstractStringWidget;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;

import org.joml.Matrix3x2f;

/**
 * Shows an animated text widget.
 * <p>The animation is executed between 2 points. The <i>hover position</i> does
 * the job of the 2nd point. The normal color / scale plays the role of the first 
 * point. By default, there are no text limitations compared to parts of generic layout,
 * such as {@link AbstractWidget}, therefore for compliance with their limitations you
 * must register this widget in a {@link ColumnLayout} using {@link StringWidget} for the
 * title, then add that intermediate layout into another layout object allowing multiple children
 * for the final GUI draw. If you go further with this class as the root instance you will have
 * failures with this widget, in this case try {@link AnimatedLinkWidget}.</p>
 */
@APIStatus(Status = APIStatus.Status.STABLE, Since = "1.0.40-beta7")
public class AnimatedTextWidget extends AbstractStringWidget
    implements ITickableGuiElement
{
    /**
     * normal_color starts as opaque white. It is replaced only when setMessage receives a text
     * that carries its own color.
     */
    private int 
            normal_color = Colors.White,
            hovered_color,
            transition_ticks,
            color_current;

    private float
            hovered_scale,
            scale_current;
    
    private TextAlignment text_alignment = TextAlignment.LEFT;
    
    /**
     * This stays in the range 0..transition_ticks and holds the animation progress toward the
     * hovered state.
     */
    private int
            current_transition_ticks;
    
    public AnimatedTextWidget(Font font)
    {
        // Width starts at 0 and height is one font line.
        super(0,0, 0, font.lineHeight, Component.empty(), font);
        this.hovered_scale = this.scale_current = 1.0f;
        this.SetTransitionTime(1000); // the default value for the transition is at 1 second.
        this.hovered_color = Colors.Green;
        this.color_current = this.normal_color;
    }

    @Override
    public final void setMessage(Component text) throws ArgumentNullException {
        ArgumentNullException.ThrowIfNull(text, "text");
        super.setMessage(text);
        TextColor c;
        // A text without its own color keeps the previous normal color. Alpha is forced to 0xff
        // because TextColor holds only RGB.
        if ((c = text.getStyle().getColor()) != null)
            this.normal_color = ColorHelpers.CreateARGB(0xff, c.getValue());
    }

    /**
     * Sets the maximum transition time in milliseconds that an animation will be played when this widget is hovered.
     * @param time_milliseconds Specifies the transition time to set. It should be non-negative or else it results to 0.
     *                          For retrieving this value, you must use {@link #GetTransitionTime()} method.
     */
    @Pure
    public final void SetTransitionTime(int time_milliseconds)
    {
        // Negative times clamp to 0. At 20 ticks per second, 1000 ms gives 20 ticks, and 120 ms
        // gives 2.4, which rounds up to 3.
        time_milliseconds = Extensions.Max(0, time_milliseconds);
        // Convert now the milliseconds time to ticks.
        this.transition_ticks = Extensions.Ceiling(time_milliseconds / 1000.0f * 20.0f);
        // Progress restarts so that it can never exceed the new tick count.
        this.current_transition_ticks = 0;
    }

    /**
     * Sets the text align mode of the text of this widget.
     * @param text_align Specifies the value to set.
     * @throws ArgumentNullException Thrown when <b>text_align</b> is <code>null</code>.
     */
    public final void SetTextAlign(TextAlignment text_align) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(text_align,"text_align");
        this.text_alignment = text_align;
    }

    /**
     * Gets the text message of this widget.
     * @return The text message, the returned value will not be <code>null</code>. By default, an empty component will be returned.
     */
    @Pure
    public final @NotNull Component GetText() { return this.message; }

    /**
     * Gets the color applied when the mouse is hovered.
     * <p>The alpha channel is not available here and will always remain constant at {@link ColorHelpers#ALPHA_FULL} (or 255) value.</p>
     * @return The color registered.
     */
    @Pure
    public final int GetHoverColor() { return this.hovered_color; }

    /**
     * Gets the current set value of the hover scale.
     * @return The current set hover scale value.
     */
    @Pure
    public final float GetHoverScale() { return this.hovered_scale; }

    /**
     * Gets the currently set text align of this widget.
     * @return The currently set text align. By default it is {@link TextAlignment#LEFT} if not registered through
     * {@link #SetTextAlign(TextAlignment)} method.
     */
    @Pure
    public final @NotNull TextAlignment GetTextAlign() { return this.text_alignment; }

    /**
     * Sets the hover scale value which will be automatically applied when the hover state is over this button.
     * @param hover_scale Specifies the scale value to set.
     */
    @Pure
    public final void SetHoverScale(float hover_scale) { this.hovered_scale = hover_scale; }

    /**
     * Sets the text to the component.
     *
     * @throws ArgumentNullException Thrown when <b>text</b> is <code>null</code>.
     */
    public final void SetText(Component text) throws ArgumentNullException
    {
        setMessage(text);
    }

    /**
     * Sets the hover color value which will be automatically applied when the hover state is over this button.
     * @param hover_color Specifies the color value to set.
     */
    @Pure
    public final void SetHoverColor(int hover_color)
    {
        // The OR forces the alpha byte to full, whatever alpha the caller passed.
        this.hovered_color = 0xff000000 | hover_color;
    }

    /**
     * Gets the currently registered transition time in milliseconds.
     */
    @Pure
    public final int GetTransitionTime()
    {
        // This reads back whole ticks, so the result is a multiple of 50 ms: a set value of 120
        // returns 150.
        return Extensions.Ceiling(this.transition_ticks / 20.0f * 1000.0f);
    }

    @Override
    @Pure
    public void ResetTickTime()
    {
        this.scale_current = 1.0f;
        this.color_current = this.normal_color;
        this.current_transition_ticks = 0;
    }

    @Override
    public void playDownSound(SoundManager sound_manager) { /* overriding the default behaviour that plays a sound. */ }
    @Override
    public void visitLines(ActiveTextCollector atc)
    {
        ActiveTextCollector.Parameters text_parameters = atc.defaultParameters();
        // the title will always render vertically adjusted in order to preserve the position of the title specified from user.
        // after using the scale adjust y displacement by calculating the new title y.
        int y_scale_offset = Extensions.Ceiling(this.getFont().lineHeight * this.scale_current);
        text_parameters = text_parameters
                .withPose(text_parameters.pose().translate(getX(), getY() + y_scale_offset, new Matrix3x2f()))
                .withScale(this.scale_current);
        // just paint the text
        atc.accept(this.text_alignment, 0, -y_scale_offset, text_parameters,
                this.message.copy().withColor(this.color_current));
    }

    @Override
    public void Tick()
    {
        // Each tick moves progress one step toward transition_ticks while hovered and toward 0
        // otherwise. Leaving mid-animation therefore reverses from the current point instead of
        // jumping.
        this.current_transition_ticks += this.isHovered ? (this.current_transition_ticks < this.transition_ticks ? 1 : 0) : (this.current_transition_ticks > 0 ? -1 : 0);
        // A zero transition time switches instantly instead of dividing by zero.
        float transition_progress = this.transition_ticks == 0
                ? (this.isHovered ? 1.0f : 0.0f)
                : (float) this.current_transition_ticks / this.transition_ticks;
        // Example: with 20 transition ticks and 5 ticks of hover, a fraction of 0.25 is passed to
        // both the scale and the color interpolation.
        this.scale_current = Extensions.Lerp(transition_progress, 1.0f, this.hovered_scale);
        this.color_current = ColorHelpers.Lerp(transition_progress, this.normal_color, this.hovered_color);
    }

}

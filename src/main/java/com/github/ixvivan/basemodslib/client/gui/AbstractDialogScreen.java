package com.github.ixvivan.basemodslib.client.gui;

import com.github.ixvivan.DotNetLayer.System.Action1;
import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.github.ixvivan.basemodslib.utils.Extensions;
import com.github.ixvivan.basemodslib.utils.annotations.APIStatus;
import com.github.ixvivan.basemodslib.utils.annotations.Pure;
import com.github.ixvivan.basemodslib.utils.color.Colors;


import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.MultiLineTextWidget;
import net.minecraft.client.gui.layouts.LayoutSettings;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;

/**
 * This class represents a <b>dialog screen</b> which contains a text with a certain color along with buttons below it.
 *
 */
@APIStatus(Status = APIStatus.Status.STABLE, Since = "1.0.40-beta7")
public abstract class AbstractDialogScreen extends SelectiveParentableScreen
{
    /**
     * Represents the value that the button spacing will be set by default specified at any dialog deriving from this class.
     */
    public static final int DEFAULT_BUTTON_SPACING = 15;
    /**
     * Represents the title position that is set by default.
     */
    public static final int DEFAULT_TITLE_Y_POSITION = 60;
    /**
     * Represents the title color that is set by default.
     */
    public static final int DEFAULT_TITLE_COLOR = Colors.Lime;

    private int title_color = DEFAULT_TITLE_COLOR, title_y_pos = DEFAULT_TITLE_Y_POSITION, button_spacing = DEFAULT_BUTTON_SPACING;
    /**
     * init() may run more than once over the screen's life; this flag limits the subclass callback
     * to a single call, so the layout never gets the same buttons twice.
     */
    private boolean buttons_not_added = true;

    private final MultiLineTextWidget text;
    private final LinearLayout button_layout;
    private final LayoutSettings button_layout_settings;

    /**
     * This is measured in init() and reused on every frame by extractRenderState. It stays 0 until
     * init() has run.
     */
    private int title_component_width = 0;

    /**
     * The default constructor.
     * @param title The title describing this screen.
     * @param parent Specifies the parent screen that will be set when this screen is about to be closed.
     */
    public AbstractDialogScreen(Component title, @AllowNull Screen parent)
    {
        super(title, parent);
        text = new MultiLineTextWidget(Component.empty(), font);
        // Field initializers have already run, so this uses DEFAULT_BUTTON_SPACING. init() applies
        // the field again, so a SetButtonSpacing call made before init() still takes effect.
        button_layout = LinearLayout.horizontal().spacing(button_spacing);
        button_layout_settings = LayoutSettings.defaults().alignHorizontallyCenter();
        text.setCentered(true);
    }

    /**
     * This is the callback handed to RegisterButtonAreaControls. Every button is centered
     * horizontally within its layout slot.
     */
    private void RegisterToLayout(AbstractWidget widget) { button_layout.addChild(widget, button_layout_settings); }

    /**
     * This method is responsible for setting the button components that would be contained by the layout.
     * <p>
     * The implementor may perform the following steps to add a button into the layout:<br>
     *
     * <pre>
     * Button b = new Button();
     * ....
     * register(b);
     * </pre>
     *
     * @param register The registration function.
     */
    protected abstract void RegisterButtonAreaControls(Action1<AbstractWidget> register);

    /**
     * Sets the description text for the dialog, the text will follow the wrapping restrictions when it will be then rendered inside the dialog.
     * @param text Specifies the text to set.
     * @throws ArgumentNullException Thrown when <b>text</b> is <code>null</code>
     */
    protected final void SetText(Component text) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(text, "text");
        this.text.setMessage(text);
    }

    /**
     * Gets the currently set title color.
     * @return The color of the title in ARGB format.
     */
    @Pure
    public final int GetTitleColor() { return title_color; }

    /**
     * Gets the currently set title position along the Y axis, inside the screen dimensions.
     * @return The value of the title position.
     */
    @Pure
    public final int GetTitleYPosition() { return title_y_pos; }

    /**
     * Gets the currently registered button spacing specified when the buttons are added.
     * @return The spacing of the buttons.
     */
    @Pure
    public final int GetButtonSpacing() { return button_spacing; }

    /**
     * Sets the color of the title of the dialog.
     * @param color The color of the title in ARGB format.
     */
    @Pure
    public final void SetTitleColor(int color) { title_color = color; }

    /**
     * Gets the description text contained inside the dialog screen.
     * @return The description text, the text might be empty but not <code>null</code>.
     */
    @NotNull
    public final Component GetText() { return text.getMessage(); }

    /**
     * Sets the title's position along the Y axis.
     * @param y The value to set. It should be non-negative, otherwise the 0 is set instead.
     */
    @Pure
    public final void SetTitleYPosition(int y) { title_y_pos = Extensions.Max(0, y); }

    /**
     * Sets the button spacing of the button layout.
     * @param spacing Specifies the spacing to set. It should be non-negative, otherwise the 0 is set instead.
     */
    @Pure
    public final void SetButtonSpacing(int spacing) { button_spacing = Extensions.Max(0, spacing); }

    /**
     * Sets the description text color of the currently-set text in the dialog.
     * You may perform this operation before, but also during the dialog running.
     * @param color Specifies the color to set. The alpha value is disregarded.
     */
    public final void SetDescriptionTextColor(int color) { SetText(GetText().copy().withColor(color)); }

    /**
     * Gets the currently registered description text color.
     * @return The color of the text in RGB888 format, or 0 if no color is set.
     */
    public final int GetDescriptionTextColor()
    {
        TextColor tc = GetText().getStyle().getColor();
        // A text with no color of its own returns 0, which cannot be told apart from an explicit
        // black.
        return tc == null ? 0 : tc.getValue();
    }

    @Override
    protected void init()
    {
        super.init();
        button_layout.spacing(button_spacing);
        if (buttons_not_added)
        {
            buttons_not_added = false;
            RegisterButtonAreaControls(this::RegisterToLayout);
        }
        title_component_width = this.font.width(title);
        // The description text starts two line heights below the title. With the default title y
        // of 60 and a line height of 9, that is y = 78.
        int y = this.title_y_pos + (2 * this.font.lineHeight);
        this.text.setY(y);
        // Centering uses the text width at the time of init(). Changing the text later does not
        // move it until init() runs again.
        this.text.setX((width - text.getWidth()) / 2);
        addRenderableWidget(this.text);
        // Children must be arranged before getWidth() is read, or the centering below would use an
        // outdated width.
        this.button_layout.arrangeElements();
        this.button_layout.setX((width - this.button_layout.getWidth()) / 2);
        // Buttons sit one line height plus 10 pixels below the bottom of the description text.
        this.button_layout.setY(y + text.getHeight() + this.font.lineHeight + 10);
        this.button_layout.visitWidgets(this::addRenderableWidget);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor gc, int mouseX, int mouseY, float partial_ticks)
    {
        // The title is drawn before super renders the widgets, so widgets paint over it where they
        // overlap. Centering uses the width cached in init().
        gc.text(this.font,
                this.title,
                (this.width - title_component_width) / 2,
                this.title_y_pos,
                this.title_color);
        super.extractRenderState(gc, mouseX, mouseY, partial_ticks);
    }
}

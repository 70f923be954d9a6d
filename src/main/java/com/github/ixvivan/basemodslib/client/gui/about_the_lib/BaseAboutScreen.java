/*
 * Builds the shared frame for the library's about/help screens: a scrollable work area inset from
 * the screen edges, three button rows below it, a title that slides sideways each tick, and a
 * background. Subclasses put content in the work area through AddWorkAreaWidget and fill the rows
 * by overriding the three row hooks; row 0 holds the exit button by default. init sizes and
 * initializes the work area before the button layout reads its bottom edge. Subclasses that add
 * widgets after super.init() call HardReinitializeWorkArea again.
 */
package com.github.ixvivan.basemodslib.client.gui.about_the_lib;

import com.github.ixvivan.basemodslib.client.gui.ParentableScreen;
import com.github.ixvivan.basemodslib.client.gui.RectangularScrollableArea;
import com.github.ixvivan.basemodslib.registries.RegistryUtils;
import com.github.ixvivan.basemodslib.utils.Extensions;
import com.github.ixvivan.basemodslib.utils.annotations.Pure;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.layouts.EqualSpacingLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 *
 * Base implementation of the about/help screens for this mod.
 *
 * */
public abstract class BaseAboutScreen extends ParentableScreen {

    /**
     * The area starts 30 px from the left and 35 px from the top; ComputeWorkAreaWidth subtracts
     * 60, so the right margin equals the left one.
     */
    public static final int WORK_AREA_X_POINT = 30;
    public static final int WORK_AREA_Y_POINT = 35;

    private final Button exit_button;
    private final MovingTitleText title_text_ctl = new MovingTitleText();
    private final RectangularScrollableArea main_area;

    /**
     * Size of the background image, passed as both region and texture size so the whole image is
     * stretched over the screen.
     */
    private static final int BKGD_TEXTURE_WIDTH = 1920, BKGD_TEXTURE_HEIGHT = 1081;
    private static final Identifier BKGD_TEXTURE = RegistryUtils.ConstructResourceLocation("ixvivan_base_mods_lib", "textures/gui/bml_about_screen_bg.png");

    public BaseAboutScreen(Component title, Screen parent)
    {
        super(title, parent);
        this.title_text_ctl.SetText(this.title);
        // The real size is set later by HardReinitializeWorkArea, once the screen's width and
        // height are known.
        this.main_area = new RectangularScrollableArea(0, 0);
        main_area.setPosition(WORK_AREA_X_POINT, WORK_AREA_Y_POINT);
        this.main_area.SetXPadding(1);
        this.exit_button = Button.builder(Component.translatable("ixvivan_base_mods_lib.about_bml_screen.exit_button_text"), this::OnClose_ExitButton).build();
    }

    private static EqualSpacingLayout CreateChildLayout(LinearLayout parent, int layout_width, int layout_height)
    {
        return parent.addChild(new EqualSpacingLayout(layout_width, layout_height, EqualSpacingLayout.Orientation.HORIZONTAL));
    }

    private void OnClose_ExitButton(Button b) {
        this.onClose();
    }

    public final int ComputeWorkAreaWidth() {
        // 30 px margin on each side, e.g. a 480-wide screen gives a 420-wide area.
        return this.width - 60;
    }

    public final int ComputeWorkAreaHeight()
    {
        // 35 px above the area plus 70 px left below it for the button rows, e.g. height 270 gives
        // 165, putting the area's bottom at 200.
        return this.height - 105;
    }

    public final int BoundToMaxOfWorkArea(int desired_width) {
        // Uses the area width set by the last HardReinitializeWorkArea, so results before init do
        // not reflect the screen size.
        return Extensions.Min(this.main_area.getWidth(), desired_width);
    }

    @Pure
    public final void SetTitleTextColor(int color) {
        this.title_text_ctl.SetColor(color);
    }

    @Pure
    protected final void SetWorkAreaSpacing(int spacing) {
        this.main_area.SetSpacing(spacing);
    }

    /**
     * Returns the same widget so a call can wrap its construction.
     */
    protected final <T extends AbstractWidget> T AddWorkAreaWidget(T w) {
        this.main_area.RegisterWidget(w);
        return w;
    }

    /**
     * init runs this on every resize, so the area always follows the current screen size.
     */
    protected final void HardReinitializeWorkArea() {
        this.main_area.setWidth(this.ComputeWorkAreaWidth());
        this.main_area.setHeight(this.ComputeWorkAreaHeight());
        this.main_area.Initialize();
    }

    @Override
    protected void init() {
        super.init();
        this.HardReinitializeWorkArea();
        this.addRenderableWidget(this.main_area);
        // Rows sit 6 px below the work area, aligned with its left edge.
        var button_layout = new LinearLayout(this.main_area.getX(), this.main_area.getBottom() + 6, LinearLayout.Orientation.VERTICAL);
        button_layout.spacing(5);
        final int layout_width = this.main_area.getWidth();
        // The space below the area, minus the gap, is split into three equal rows, e.g. height 270
        // and bottom 200 give (270 - 200 - 6) / 3 = 21.
        final int layout_height = (this.height - this.main_area.getBottom() - 6) / 3;
        OnAddControlsOnButtonLayoutRow0(BaseAboutScreen.CreateChildLayout(button_layout, layout_width, layout_height));
        OnAddControlsOnButtonLayoutRow1(BaseAboutScreen.CreateChildLayout(button_layout, layout_width, layout_height));
        OnAddControlsOnButtonLayoutRow2(BaseAboutScreen.CreateChildLayout(button_layout, layout_width, layout_height));
        // Every widget placed by the hooks is registered before arrangeElements positions them.
        button_layout.visitWidgets(this::addRenderableWidget);
        button_layout.arrangeElements();
        // Registered here only when a row-0 override did not put it into the layout.
        if (!this.children().contains(this.exit_button))
            this.addRenderableWidget(this.exit_button);
        // Recentered across the full width at y 10 on each init, so a resize recenters the title.
        this.title_text_ctl.Init(this.width, 10, this.minecraft.font);
        this.addRenderableOnly(this.title_text_ctl);
    }

    /**
     * An override that does not call this leaves the exit button to be added by init without a
     * position from the layout.
     */
    protected void OnAddControlsOnButtonLayoutRow0(EqualSpacingLayout layout)
    {
        layout.addChild(this.exit_button);
    }

    protected void OnAddControlsOnButtonLayoutRow1(EqualSpacingLayout layout) { }
    protected void OnAddControlsOnButtonLayoutRow2(EqualSpacingLayout layout) { }

    @Override
    public void tick() {
        // Only the title is advanced; super.tick is not called.
        this.title_text_ctl.Tick();
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor gc, int mouseX, int mouseY, float partial_ticks) {
        // With no world loaded the image is drawn stretched to the screen; inside a world the
        // world behind is blurred instead.
        if (this.minecraft.level == null) {
            gc.blit(RenderPipelines.GUI_TEXTURED, BKGD_TEXTURE, 0, 0, 0f, 0f, this.width, this.height, BKGD_TEXTURE_WIDTH, BKGD_TEXTURE_HEIGHT, BKGD_TEXTURE_WIDTH, BKGD_TEXTURE_HEIGHT);
        }
        else {
            this.extractBlurredBackground(gc);
        }
    }
}

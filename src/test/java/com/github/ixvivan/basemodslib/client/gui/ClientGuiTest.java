/*
 * Drives the library's client GUI widgets through a test client that lays out screens, records
 * what each frame draws, and feeds in clicks, scrolls and ticks. Each test reads positions,
 * colours and scales back from the recorded text draws. The font draws "abc" as 18 px, 6 px a
 * character, so expected coordinates follow from centring arithmetic. The tests cover the
 * informational dialog and a two-button dialog, the hover-animated text widget, the scrollable
 * area that stacks and clips widgets, the bouncing title text, and the close-to-parent behaviour
 * of ParentableScreen.
 */
package com.github.ixvivan.basemodslib.client.gui;

import com.github.ixvivan.DotNetLayer.System.Action1;
import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.basemodslib.client.gui.about_the_lib.MovingTitleText;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import static org.junit.jupiter.api.Assertions.*;

class ClientGuiTest
{
    /**
     * Replaced before every test, so a window size or screen set by one test never carries into
     * the next.
     */
    private Minecraft minecraft;

    @BeforeEach
    void NewClient()
    {
        minecraft = new Minecraft(); // a 640x360 window
    }

    /**
     * Picks the first recorded draw of exactly this text; orElseThrow fails the test when the text
     * was never drawn.
     */
    private static GuiGraphicsExtractor.Drawn Text(GuiGraphicsExtractor drawn, String text)
    {
        return drawn.texts().stream().filter(d -> d.text().equals(text)).findFirst().orElseThrow();
    }

    /**
     * Draws into a fresh extractor so only this renderable's output is seen, and returns its first
     * text draw; the partial tick is always 0.
     */
    private static GuiGraphicsExtractor.Drawn Draw(Renderable renderable, int mouse_x, int mouse_y)
    {
        var graphics = new GuiGraphicsExtractor();
        renderable.extractRenderState(graphics, mouse_x, mouse_y, 0f);
        return graphics.texts().getFirst();
    }

    @Test
    void DialogDrawsTitleTextAndButtonAndReturnsToParent()
    {
        Screen parent = new Screen(Component.literal("Parent")) { };
        var dialog = new InformationalDialogScreen(Component.literal("Notice"), Component.literal("Line one\nLine two"), parent);
        minecraft.setScreen(dialog);
        // With 6 px characters on the 640 px window, "Notice" is 36 px wide and centred at (640 -
        // 36) / 2 = 302. "Line one" is 48 px wide, giving x 296, and the 9 px line step puts line
        // two at 87.
        var frame = minecraft.extractFrame(0, 0);
        // The title is centred at y 60 in green; the text starts two lines below it; the button 19 px below the text.
        assertEquals(List.of(302, 60, 0xFF00FF00), List.of(Text(frame, "Notice").x(), Text(frame, "Notice").y(), Text(frame, "Notice").color()));
        assertEquals(List.of(296, 78, 87), List.of(Text(frame, "Line one").x(), Text(frame, "Line one").y(), Text(frame, "Line two").y()));
        assertEquals(List.of(314, 120), List.of(Text(frame, "OK").x(), Text(frame, "OK").y()));

        // These setters only affect the next layout and draw, which the window resize below
        // triggers.
        dialog.SetTitleColor(0xFFFF0000);
        dialog.SetTitleYPosition(100);
        dialog.SetDescriptionTextColor(0x123456);
        minecraft.setWindowSize(400, 300);
        frame = minecraft.extractFrame(0, 0);
        // Re-centred on the 400 px window: (400 - 36) / 2 = 182.
        assertEquals(List.of(182, 100, 0xFFFF0000), List.of(Text(frame, "Notice").x(), Text(frame, "Notice").y(), Text(frame, "Notice").color()));
        // The text stays 18 px below the title, at 118. The colour was given without alpha and
        // comes back with an opaque alpha byte.
        assertEquals(List.of(118, 0xFF123456), List.of(Text(frame, "Line one").y(), Text(frame, "Line one").color()));
        // Laid out again at the new size, the button is not added twice.
        assertEquals(1, frame.texts().stream().filter(d -> d.text().equals("OK")).count());
        // The button moves down by the same 40 px as the title, from 120 to 160.
        assertEquals(160, Text(frame, "OK").y());
        dialog.SetTitleYPosition(-5);
        // A negative title position is stored as 0.
        assertEquals(0, dialog.GetTitleYPosition());

        // The click lands on the OK button at its new y of 160, which returns to the parent
        // screen.
        assertTrue(minecraft.click(200, 160));
        assertSame(parent, minecraft.screen);
        // Passing null as the description text throws ArgumentNullException.
        assertThrows(ArgumentNullException.class, () -> new InformationalDialogScreen(Component.literal("t"), null, null));

        // The spacing between buttons, also when set before the dialog opens; a negative spacing is 0.
        var two_buttons = new AbstractDialogScreen(Component.literal("Two"), null)
        {
            // Each widget passed to register joins the button row, in the order it is registered.
            @Override
            protected void RegisterButtonAreaControls(Action1<AbstractWidget> register)
            {
                register.action(Button.builder(Component.literal("A"), b -> { }).width(40).build());
                register.action(Button.builder(Component.literal("B"), b -> { }).width(40).build());
            }
        };
        // Set before setScreen, so the spacing must survive the first layout.
        two_buttons.SetButtonSpacing(7);
        minecraft.setScreen(two_buttons);
        frame = minecraft.extractFrame(0, 0);
        // The window is still 400 px wide from the resize above. The row is 40 + 7 + 40 = 87 px,
        // so it starts at 156 after integer division. A 6 px "A" centred in a 40 px button is
        // drawn at 156 + 17 = 173, and B starts 47 px later.
        assertEquals(List.of(47, 173), List.of(Text(frame, "B").x() - Text(frame, "A").x(), Text(frame, "A").x()));
        two_buttons.SetButtonSpacing(-3);
        minecraft.setWindowSize(400, 300);
        frame = minecraft.extractFrame(0, 0);
        // A spacing of -3 is clamped to 0, so B starts right after A's 40 px.
        assertEquals(40, Text(frame, "B").x() - Text(frame, "A").x());
    }

    @Test
    void AnimatedTextMovesTowardHoverStateAndBack()
    {
        var widget = new AnimatedTextWidget(minecraft.font);
        widget.SetText(Component.literal("Hi").withColor(0x112233));
        widget.SetHoverColor(0x00FF00);
        widget.SetHoverScale(2f);
        // At 50 ms a tick, 100 ms is two ticks, so each hovered tick moves the scale half of the
        // way from 1 to 2.
        widget.SetTransitionTime(100); // two ticks
        widget.setPosition(10, 10);

        var scales = new ArrayList<Float>();
        for (int tick = 0; tick < 3; tick++)
        {
            // Drawing first lets the widget see the mouse position before Tick advances the
            // animation.
            Draw(widget, 15, 15); // the mouse is over the text
            widget.Tick();
            scales.add(Draw(widget, 15, 15).scale());
        }
        // The scale goes from 1 to 1.5 to 2, then holds at 2 on the third tick.
        assertEquals(List.of(1.5f, 2f, 2f), scales);
        assertEquals(0xFF00FF00, Draw(widget, 15, 15).color());
        scales.clear();
        for (int tick = 0; tick < 2; tick++)
        {
            Draw(widget, 0, 0); // the mouse has left
            widget.Tick();
            scales.add(Draw(widget, 0, 0).scale());
        }
        // The scale comes back down by the same half-steps once the mouse is away.
        assertEquals(List.of(1.5f, 1f), scales);
        // The text's own colour returns, with an opaque alpha byte added.
        assertEquals(0xFF112233, Draw(widget, 0, 0).color());

        // ResetTickTime returns at once to the normal state; a text without a colour keeps the last one.
        Draw(widget, 15, 15);
        widget.Tick();
        widget.SetText(Component.literal("Yo"));
        // Called after a hovered tick, when the scale would otherwise already be past 1.
        widget.ResetTickTime();
        var drawn = Draw(widget, 15, 15);
        // The new text carries no colour, so the last colour, the one from the earlier text, is
        // kept.
        assertEquals(List.of(1f, 0xFF112233, "Yo"), List.of(drawn.scale(), drawn.color(), drawn.text()));
        // With no transition time the hover state is reached in one tick.
        widget.SetTransitionTime(-5);
        // A transition time of -5 is clamped to 0.
        assertEquals(0, widget.GetTransitionTime());
        widget.Tick();
        // With zero transition time, a single hovered tick goes straight to the full hover scale.
        assertEquals(2f, Draw(widget, 15, 15).scale());
        assertThrows(ArgumentNullException.class, () -> widget.SetText(null));
    }

    @Test
    void ScrollableAreaStacksScrollsAndPassesClicks()
    {
        var pressed = new ArrayList<String>();
        // The area is 200 px wide and 60 px tall; once placed at y 35, its visible band runs from
        // 35 to 95.
        var area = new RectangularScrollableArea(200, 60);
        var buttons = new ArrayList<Button>();
        for (int i = 0; i < 6; i++)
        {
            buttons.add(Button.builder(Component.literal("B" + i), b -> pressed.add(b.getMessage().getString())).build());
            area.RegisterWidget(buttons.getLast());
        }
        // Two pixels of horizontal padding put each widget at the area's x of 10 plus 2.
        area.SetXPadding(2);
        assertThrows(ArgumentNullException.class, () -> area.RegisterWidget(null));
        minecraft.setScreen(new Screen(Component.literal("Area"))
        {
            @Override
            protected void init()
            {
                // The position is set before Initialize so the widgets are laid out from it.
                area.setPosition(10, 35);
                area.Initialize();
                addRenderableWidget(area);
            }
        });
        // Stacked from the top with 5 px after each 20 px button; only those inside the 60 px are drawn.
        assertEquals(List.of(12, 35, 60, 85), List.of(buttons.get(0).getX(), buttons.get(0).getY(), buttons.get(1).getY(), buttons.get(2).getY()));
        // B2 spans 85 to 105 and is drawn although only part of it is inside; B3 starts at 110,
        // past 95, so it is not drawn.
        assertEquals(List.of("B0", "B1", "B2"), minecraft.extractFrame(0, 0).texts().stream().map(GuiGraphicsExtractor.Drawn::text).toList());

        // Three notches scroll 30 px, 10 px a notch; the call returns true because the area takes
        // the scroll.
        assertTrue(minecraft.scroll(50, 50, -3)); // 30 px down
        // Every widget moves up by 30: 35 - 30 = 5 and 60 - 30 = 30.
        assertEquals(List.of(5, 30), List.of(buttons.get(0).getY(), buttons.get(1).getY()));
        // B0 is wholly above the area now (which is not at y 0), so it is no longer drawn.
        assertEquals(List.of("B1", "B2", "B3"), minecraft.extractFrame(0, 0).texts().stream().map(GuiGraphicsExtractor.Drawn::text).toList());
        // y 40 falls within B1's new span of 30 to 50, so only B1 is pressed.
        assertTrue(minecraft.click(50, 40));
        assertEquals(List.of("B1"), pressed);
    }

    @Test
    void MovingTitleBouncesAPixelATick()
    {
        var title = new MovingTitleText();
        title.SetText(Component.literal("abc")); // 18 px wide
        // With a run width of 30 and a y of 10, the text may move between x 0 and 30 - 18 = 12.
        title.Init(30, 10, minecraft.font);
        var xs = new ArrayList<Integer>();
        for (int tick = 0; tick < 40; tick++)
        {
            var drawn = Draw(title, 0, 0);
            assertEquals(List.of(10, 0xFF000000), List.of(drawn.y(), drawn.color()));
            xs.add(drawn.x());
            title.Tick();
        }
        // It starts centred: (30 - 18) / 2 = 6.
        assertEquals(6, xs.getFirst());
        assertTrue(xs.contains(0) && xs.contains(12), xs::toString);
        for (int i = 1; i < xs.size(); i++)
        {
            int step = xs.get(i) - xs.get(i - 1);
            // One pixel each tick; it stays one tick at an edge while it turns.
            assertTrue(Math.abs(step) == 1 || step == 0 && (xs.get(i) == 0 || xs.get(i) == 12), xs::toString);
        }

        // A text wider than the run width stays at the (negative) bound.
        title.SetText(Component.literal("abcdefghij"));
        // Calling Init again picks up the 60 px width of the new text.
        title.Init(30, 10, minecraft.font);
        title.Tick();
        title.Tick();
        // The bound is 30 - 60 = -30, and two ticks do not move the text from there.
        assertEquals(-30, Draw(title, 0, 0).x());
        assertThrows(ArgumentNullException.class, () -> title.SetText(null));
    }

    @Test
    void ParentableScreenClosesToParentOrToNoScreen()
    {
        Screen parent = new Screen(Component.literal("Parent")) { };
        var child = new ParentableScreen(Component.literal("Child"), parent) { };
        minecraft.setScreen(child);
        // With a parent set, onClose opens the parent.
        child.onClose();
        assertSame(parent, minecraft.screen);

        var orphan = new ParentableScreen(Component.literal("Orphan"), null) { };
        minecraft.setScreen(orphan);
        // With no parent, onClose leaves no screen open.
        orphan.onClose();
        assertNull(minecraft.screen);
    }
}
